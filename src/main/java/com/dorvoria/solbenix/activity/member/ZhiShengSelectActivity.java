/*
 * Lets a member pick goods by category and collect them into a local selection that must reach a
 * required amount before checkout. On every resume the nested selection map is restored from
 * preferences. The presenter is then asked, in turn, for category labels, then categories, then
 * the goods of the first entry, and the results fill a left category list and a right goods list.
 * A goods row's select button loads its details into a GoodsSelectDialog, whose confirm callback
 * stores a TransferEntity under goods id and SKU id. Each change to that map goes through
 * updateListsMap, which rebuilds the checkout list, the total, the count badge and the shortfall
 * tip and saves the map again. A bottom cart panel edits the same entries, and checkout opens
 * SureOrderActivity only when the total is high enough.
 */
package com.dorvoria.solbenix.activity.member;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.ShoppingCart.SureOrderActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.membercenter.ZhishengSelectContract;
import com.dorvoria.solbenix.dialog.GoodsSelectDialog;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.classifi.YoubianResponse;
import com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse;
import com.dorvoria.solbenix.presenter.membercenter.ZhishengSelectPresenter;
import com.dorvoria.solbenix.utils.PreferenceUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.view.DefaultWhiteEmptyView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智声购物--选购商品页面
 */

public class ZhiShengSelectActivity extends BaseActivity<ZhishengSelectContract.View, ZhishengSelectContract.Presenter>
        implements ZhishengSelectContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.default_emptyview)
    DefaultWhiteEmptyView defaultEmptyview;
    @BindView(R.id.ll_default_emptyview)
    LinearLayout llDefaultEmptyview;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;
    @BindView(R.id.cl_gouwuche_tanchu)
    ConstraintLayout clGouwucheTanchu;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Left-list entries: label-only entries from the first presenter call come first, then the
     * categories from the second call are appended; getClassifiShangResult clears it on each
     * reload.
     */
    List<ClassIfiResponse> classIfiResponses = new ArrayList<>();
    /**
     * Goods currently bound to the right list, kept so updateRightData can rebuild the adapter and
     * refresh each row's quantity badge from transferEntityMap.
     */
    private List<YoubianResponse> rightList;
    BaseQuickAdapter mLeftAdapter;
    BaseQuickAdapter mrightAdapter;
    /**
     * Flat list of the entries whose quantity is above zero, rebuilt by updateListsMap and sent to
     * SureOrderActivity as the order contents.
     */
    ArrayList<TransferEntity> transferList = new ArrayList<>();
    /**
     * Selection keyed first by goods id as a string, then by SKU id; for example, two SKUs of
     * goods 12 give {"12": {skuA: entity, skuB: entity}}. It is saved to preferences under
     * "transferEntityMap" after every change and reloaded in onResume.
     */
    Map<String, Map<String, TransferEntity>> transferEntityMap = new HashMap<String, Map<String, TransferEntity>>();
    /**
     * Marker view of the highlighted category row, hidden again when another row is tapped.
     */
    private TextView mSelectView;
    private int mSelectPosition = 0;
    /**
     * Rows of the cart panel; they are the same TransferEntity objects held in transferEntityMap,
     * so changing a row's quantity changes the stored selection.
     */
    List<TransferEntity> gouwuList = new ArrayList<>();
    BaseQuickAdapter gouwucheAdapter;
    /**
     * Amount the selection total must reach; when the extra is missing it is -1, so any total,
     * including zero, passes the checks against it.
     */
    private double chaePrice = 0;//待减差价
    /**
     * Forwarded to SureOrderActivity as a string; it defaults to true when the extra is missing.
     */
    private boolean storable;//是否可以加入库存
    private double allPrice = 0;
    /**
     * Scratch counter that the right-list row binding resets and sums for each goods row.
     */
    private int hasSelectNum = 0;
    private GoodsSelectDialog selectDialog = null;
    /**
     * Last choice reported by the dialog; insertShopCart reads these three fields, and selectNum
     * must hold an integer string because it is parsed there.
     */
    private String selectSpu = null;
    private String selectNum = "1";
    private GoodsDetailsReponse.ProductSkusBean selectSku = null;
    /**
     * Details of the goods in the open dialog; insertShopCart takes the goods id and name from it,
     * so it must be set before the add-to-cart callback fires.
     */
    private GoodsDetailsReponse goodsDetailInfo;
    /**
     * Inner SKU map of the goods whose select button was last tapped, or null; it is handed to the
     * dialog so the dialog can show what is already chosen.
     */
    private Map<String, TransferEntity> hasSelectEntiMap;

    @Override
    public ZhishengSelectContract.View createView() {
        return this;
    }

    @Override
    public ZhishengSelectContract.Presenter createPresenter() {
        return new ZhishengSelectPresenter(this);
    }

    @Override
    public void init() {
        headbarview.setTitle("选购商品");
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightClick(View v) {

            }

            @Override
            public void rightLeftClick(View view) {

            }
        });
        chaePrice = getIntent().getDoubleExtra("chaePrice", -1);
        storable = getIntent().getBooleanExtra("storable", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String transferEntityJson = PreferenceUtils.getInstance(Utils.getContext()).getString("transferEntityMap");
        if (!StringUtils.isEmpty(transferEntityJson)) {
            transferEntityMap = new Gson().fromJson(transferEntityJson, new TypeToken<Map<String, Map<String, TransferEntity>>>() {
            }.getType());

        } else {
            transferEntityMap.clear();
        }
        clGouwucheTanchu.setVisibility(View.GONE);
        updateListsMap();
        getPresenter().getClassifiShangInfo(null, false, false);
    }

    /**
     * Rebinds the current goods list so every row recounts its quantity badge from
     * transferEntityMap after a change.
     */
    private void updateRightData() {
        initRightData(rightList);
    }


    /**
     * Builds a fresh right adapter for the given goods. Each row shows the image, name, price and
     * a struck-through market price, and a badge with the sum of quantities across every SKU of
     * that goods. For example, SKU quantities 2 and 3 show "5", and more than 99 shows "99+".
     * Clearing the adapter first drops the old adapter before the new one is attached.
     */
    private void initRightData(List<YoubianResponse> rightList) {
        this.rightList = rightList;
        rvRight.setAdapter(null);
        mrightAdapter = new BaseQuickAdapter<YoubianResponse, BaseViewHolder>(R.layout.classifi_right_item, rightList) {
            @Override
            protected void convert(BaseViewHolder helper, YoubianResponse bean) {
                ImageView imageView = helper.getView(R.id.iv_left);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), bean.getImage(),
                        imageView,
                        R.mipmap.ic_default);
                helper.getView(R.id.iv_join_gouwuche).setVisibility(View.GONE);
                helper.getView(R.id.tv_select_btn).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_select_num).setVisibility(View.GONE);
                helper.setText(R.id.tv_name, bean.getName());
                helper.setText(R.id.tv_rice, StringUtils.houLiangwei(bean.getPrice()));
                helper.setText(R.id.tv_shuoming, bean.getDescription());
                TextView tv_yuanjiaView = helper.getView(R.id.tv_yuanjia);
                tv_yuanjiaView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_yuanjiaView.setText(StringUtils.houLiangwei(bean.getPrice_market()));

                // Reset for each bound row so that one goods' count never carries into the next
                // row.
                hasSelectNum = 0;
                if(transferEntityMap.get("" + bean.getId())!=null){
                    Map<String,TransferEntity> selectMap = transferEntityMap.get("" + bean.getId());
                    if(selectMap!=null){
                        for(TransferEntity enti : selectMap.values()){
                            hasSelectNum +=enti.quantity;
                        }
                        if(hasSelectNum==0){
                            helper.getView(R.id.tv_select_num).setVisibility(View.GONE);
                        }else{
                            helper.getView(R.id.tv_select_num).setVisibility(View.VISIBLE);
                            if(hasSelectNum>99){
                                ((TextView)helper.getView(R.id.tv_select_num)).setText("99+");
                            }else{
                                ((TextView)helper.getView(R.id.tv_select_num)).setText(hasSelectNum + "");
                            }
                        }

                    }
                }

                // Remembers this goods' existing SKU selections and requests its details; the
                // answer arrives in getUserProductsDetail, which opens the selection dialog.
                helper.getView(R.id.tv_select_btn).setOnClickListener(v -> {
                    hasSelectEntiMap = transferEntityMap.get("" + bean.getId());
                    getPresenter().getUserProductsDetail(bean.getId(),false,false);
                });

            }
        };
        mrightAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRight.setLayoutManager(layoutManager);
        rvRight.setAdapter(mrightAdapter);
        mrightAdapter.notifyDataSetChanged();
    }

    @Override
    public void getClassifiShangResult(String[] label) {
        classIfiResponses.clear();
        if (label != null && label.length > 0) {
            for (int i = 0; i < label.length; i++) {
                ClassIfiResponse classIfiResponse = new ClassIfiResponse();
                classIfiResponse.setLabel(label[i]);
                classIfiResponses.add(classIfiResponse);
            }
        }

        //上面列表完成，下面列表刷新，调第二条接口
        getPresenter().getClassifiInfo(null, false, false);
    }

    @Override
    public void getClassifiInfoResult(List<ClassIfiResponse> data) {
        classIfiResponses.addAll(data);
        mSelectPosition = 0;
        if (classIfiResponses != null && classIfiResponses.size() > 0) {
            mLeftAdapter = new BaseQuickAdapter<ClassIfiResponse, BaseViewHolder>(R.layout.classifi_left_item, classIfiResponses) {
                @Override
                protected void convert(BaseViewHolder helper, ClassIfiResponse bean) {
                    if (!StringUtils.isEmpty(bean.getLabel())) {
                        helper.setText(R.id.tv_left_leibie, bean.getLabel());
                    } else {
                        helper.setText(R.id.tv_left_leibie, bean.getName());
                    }

                    // The row at the selected position gets the selection marker, starting with the
                    // first category loaded below. Afterwards only one marker is visible at a time.
                    TextView shuView = helper.getView(R.id.tv_left_shu);
                    // Binding compares with mSelectPosition so a recycled row only shows the
                    // marker when it really is the selected position.
                    if (helper.getAdapterPosition() == mSelectPosition) {
                        mSelectView = shuView;
                        shuView.setVisibility(View.VISIBLE);
                    } else {
                        shuView.setVisibility(View.INVISIBLE);
                    }

                }
            };
            mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Ignores a click whose position is no longer valid in the adapter.
                if (position == -1 || position >= mLeftAdapter.getItemCount()) {
                    return;
                }
                if (mSelectView != null) {
                    mSelectView.setVisibility(View.INVISIBLE);
                }
                mSelectView = view.findViewById(R.id.tv_left_shu);
                mSelectPosition = position;
                view.findViewById(R.id.tv_left_shu).setVisibility(View.VISIBLE);

                HashMap<String, String> map = new HashMap<>();
                if (!StringUtils.isEmpty(classIfiResponses.get(position).getLabel())) {
                    map.put("label", classIfiResponses.get(position).getLabel());
                } else {
                    map.put("id", classIfiResponses.get(position).getId() + "");
                }
                getPresenter().getRightData(map, false, false);
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvLeft.setLayoutManager(layoutManager);
            rvLeft.setAdapter(mLeftAdapter);

            // Initial right-list load for the first left entry, using the same label-or-id choice
            // as a tap on a row.
            HashMap<String, String> map = new HashMap<>();
            if (!StringUtils.isEmpty(classIfiResponses.get(0).getLabel())) {
                map.put("label", classIfiResponses.get(0).getLabel());
            } else {
                map.put("id", classIfiResponses.get(0).getId() + "");
            }
            getPresenter().getRightData(map, false, false);

        }

    }

    @Override
    public void getRightDataResult(List<YoubianResponse> data) {
        if (data != null) {
            if (data.size() > 0) {
                initRightData(data);
                rvRight.setVisibility(View.VISIBLE);
                defaultEmptyview.setVisibility(View.GONE);
            } else {
                rvRight.setVisibility(View.GONE);
                defaultEmptyview.setVisibility(View.VISIBLE);
            }
        } else {
            rvRight.setVisibility(View.GONE);
            defaultEmptyview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void getUserProductsDetail(GoodsDetailsReponse data) {
        if (data != null) {
            showSelectDialog(data);
        }
    }

    /**
     * Closes any dialog that is showing and always builds a new one for the given details, so the
     * dialog never shows data from an earlier goods. onSelect only records the choice;
     * addToShopCart records it and then stores it with insertShopCart.
     */
    public void showSelectDialog(GoodsDetailsReponse data) {
        //如果已经创建Dialog并且正在显示 先隐藏  再更改数据
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
        selectDialog = null;
        goodsDetailInfo = data;
        if (selectDialog == null) {
            selectDialog = new GoodsSelectDialog(this, data);
            selectDialog.setListener(new GoodsSelectDialog.SelectListener() {//选择size之后的回调
                @Override
                public void onSelect(GoodsDetailsReponse.ProductSkusBean select, String selectSpu, String selectNum) {
                    updateUi(select, selectSpu, selectNum);
                }

                @Override
                public void addToShopCart(GoodsDetailsReponse.ProductSkusBean skuBean, String spu, String num) {
                    updateUi(skuBean, spu, num);
                    insertShopCart();
                }
            });
        }
        if (selectDialog.isShowing()) return;
        // Passes the goods' existing SKU selections before the data so the dialog can show current
        // quantities; the map may be null when nothing of this goods is chosen.
        selectDialog.setHasSelectNum(hasSelectEntiMap);
        selectDialog.setDataInfo(data, true);
        selectDialog.setVisitTypeBtn(0);
        selectDialog.show();
    }

    private void updateUi(GoodsDetailsReponse.ProductSkusBean selectSku, String selectSpu, String selectNum) {
        // Stores the dialog's latest SKU, spec text and quantity string for insertShopCart.
        this.selectSku = selectSku;
        this.selectSpu = selectSpu;
        this.selectNum = selectNum;
    }

    public void insertShopCart() {
        // Without a chosen SKU nothing is stored. Otherwise the entity takes the goods from
        // goodsDetailInfo and the price, id and thumb from the SKU. The spec is the SKU's
        // specification values joined with no separator, so "红" and "XL" give "红XL", or the
        // dialog's spu text when the SKU has none.
        if (selectSku == null) return;
        TransferEntity transferEntity = new TransferEntity();
        transferEntity.goodsId = goodsDetailInfo.getId() + "";
        transferEntity.goodsName = goodsDetailInfo.getName();
        transferEntity.price = selectSku.getPrice();
        transferEntity.skuId = selectSku.getId();
        transferEntity.thumb = selectSku.getThumb();
        transferEntity.quantity = Integer.parseInt(selectNum);

        StringBuffer stringBuffer = new StringBuffer();
        Log.e("shuchang", "selectSku---->" + new Gson().toJson(selectSku));
        if (selectSku.getSpecifications() != null) {
            for (GoodsDetailsReponse.SpecificationsBean specif : selectSku.getSpecifications()) {
                stringBuffer.append(specif.getValue());
            }
            transferEntity.spec = stringBuffer.toString();
        } else {
            transferEntity.spec = selectSpu;
        }

        //先判断是否有key值
        Map<String, TransferEntity> map = transferEntityMap.get(goodsDetailInfo.getId() + "");
        // put replaces an existing entry for the same SKU, so confirming 3 for a SKU that had 2
        // leaves 3, not 5.
        if (map != null) {//如果有key值。那么先把key取出来
            map.put(selectSku.getId(), transferEntity);
            transferEntityMap.put(goodsDetailInfo.getId() + "", map);
        } else {//如果没有直接添加进去
            Map<String, TransferEntity> childMap = new HashMap<>();
            childMap.put(selectSku.getId(), transferEntity);
            transferEntityMap.put(goodsDetailInfo.getId() + "", childMap);
        }
        // Totals and persistence first, then the right list, so the badges read the updated map.
        updateListsMap();
        updateRightData();
        ToastUtils.showShortToast("加入成功");
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties presenter streams to this screen until onPause, which is why onResume starts the
        // requests again.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhisheng_select;
    }


    @OnClick({2131231229, 2131232076, 2131231973, 2131230902, 2131232333})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom:
                if (clGouwucheTanchu.getVisibility() == View.VISIBLE) {
                    clGouwucheTanchu.setVisibility(View.GONE);
                    clGouwucheTanchu.setAnimation(AnimationUtils.loadAnimation(Utils.getContext(),
                            R.anim.bottom_dialog_out_anim));
                } else {
                    if (transferList.size() == 0) {//为0不弹出弹框
                        return;
                    } else {
                        initTanchuGouwuche();
                        clGouwucheTanchu.setAnimation(AnimationUtils.loadAnimation(Utils.getContext(),
                                R.anim.bottom_dialog_in_anim));
                        clGouwucheTanchu.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_clear://清空
                transferEntityMap.clear();
                gouwuList.clear();
                updateListsMap();
                gouwucheAdapter.notifyDataSetChanged();
                updateRightData();
                llDefaultEmptyview.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                break;
            case R.id.tv_xiaoshi://消失
                if (clGouwucheTanchu.getVisibility() == View.VISIBLE) {
                    clGouwucheTanchu.setVisibility(View.GONE);
                    clGouwucheTanchu.setAnimation(AnimationUtils.loadAnimation(Utils.getContext(),
                            R.anim.bottom_dialog_out_anim));
                }
                break;
            case R.id.tv_jiesuan:
                if (allPrice >= chaePrice) {
                    //跳转下单页面
                    Intent intent = new Intent(Utils.getContext(), SureOrderActivity.class);
                    // The order page gets the flat positive-quantity list, a source marker and the
                    // storable flag as "true" or "false".
                    intent.putExtra("transferList", transferList);
                    intent.putExtra("from_member_zhisheng", "from_member_zhisheng");
                    intent.putExtra("storable", String.valueOf(storable));
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast("请选择足够金额的商品");
                }
                break;
        }
    }

    private void initTanchuGouwuche() {
        // Fills the cart panel with every stored entry whose quantity is above zero and shows the
        // empty view when there are none. Each row's plus, minus and typed quantity write back
        // into the shared entity and its goods' inner map, then refresh totals and the right list.
        gouwuList.clear();
        for (Map<String, TransferEntity> listMap : transferEntityMap.values()) {
            for (TransferEntity entity : listMap.values()) {
                if (entity.quantity > 0) {
                    gouwuList.add(entity);
                }
            }
        }
        if (gouwuList.size() > 0) {
            llDefaultEmptyview.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        } else {
            rvContent.setVisibility(View.GONE);
            llDefaultEmptyview.setVisibility(View.VISIBLE);
        }

        gouwucheAdapter = new BaseQuickAdapter<TransferEntity, BaseViewHolder>(R.layout.zhisheng_gouwuche_item, gouwuList) {
            @Override
            protected void convert(BaseViewHolder helper, TransferEntity transferEntity) {

                ImageView imageView = helper.getView(R.id.iv_left);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), transferEntity.thumb,
                        imageView,
                        R.mipmap.ic_default);
                helper.setText(R.id.tv_name, transferEntity.goodsName);
                helper.setText(R.id.tv_price, StringUtils.houLiangwei(transferEntity.price));
                helper.setText(R.id.tv_shuoming, transferEntity.spec);

                TextView tvJia = helper.getView(R.id.tv_jia);
                EditText ev_num_jia = helper.getView(R.id.ev_num_jia);
                TextView tv_jian = helper.getView(R.id.tv_jian);
                // Inner map of this row's goods, captured for the listeners; putting the entity
                // back into it and the outer map keeps both pointing at the same objects.
                final Map<String, TransferEntity> entityMap = transferEntityMap.get(transferEntity.goodsId);
                setNum(ev_num_jia, transferEntity.quantity);
                setTvJian(ev_num_jia, tv_jian);
                // Plus reads the shown number, adds one and uses the text as the new quantity; the
                // minus button and field are made visible in case they were hidden.
                tvJia.setOnClickListener(v -> {
                    tv_jian.setVisibility(View.VISIBLE);
                    ev_num_jia.setVisibility(View.VISIBLE);

                    int num = Integer.parseInt(ev_num_jia.getText().toString());
                    setNum(ev_num_jia, num + 1);

                    transferEntity.quantity = Integer.parseInt(ev_num_jia.getText().toString());//获取数量
                    entityMap.put(transferEntity.skuId, transferEntity);
                    transferEntityMap.put(transferEntity.goodsId, entityMap);
                    updateListsMap();
                    updateRightData();
                    setTvJian(ev_num_jia, tv_jian);
                });
                // Only focus loss commits a typed value. Empty text or "0" becomes 0 and anything
                // else is parsed as an integer. A value of 0 also removes the row from the panel.
                ev_num_jia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            // 此处为得到焦点时的处理内容
                            Log.e("shuchang", "此处为得到焦点时的处理内容");
                        } else {
                            // 此处为失去焦点时的处理内容
                            Log.e("shuchang", "此处为失去焦点时的处理内容");
                            String numString = ev_num_jia.getText().toString().trim();
                            int num = 0;
                            if (!StringUtils.isEmpty(numString) && !"0".equals(numString)) {
                                num = Integer.parseInt(numString);
                            }
                            setNum(ev_num_jia, num);

                            transferEntity.quantity = num;//获取数量
                            entityMap.put(transferEntity.skuId, transferEntity);
                            transferEntityMap.put(transferEntity.goodsId, entityMap);
                            updateListsMap();
                            updateRightData();
                            setTvJian(ev_num_jia, tv_jian);

                            if (num == 0) {
                                try {
                                    // RecyclerView rejects adapter changes while it is computing
                                    // layout, so the removal is posted to run afterwards in that
                                    // case.
                                    if (rvContent.isComputingLayout()) {
                                        rvContent.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                gouwuList.remove(transferEntity);
                                                notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        gouwuList.remove(transferEntity);
                                        notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });

                // Minus above 1 lowers the quantity by one. At 1 it sets 0 and removes the row
                // from the panel, while the entity stays in the map with quantity 0, which
                // updateListsMap and the panel rebuild skip. At 0 nothing changes except the
                // button style.
                tv_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //减
                        int num = Integer.parseInt(ev_num_jia.getText().toString());
                        //不能0-1
                        if (num > 1) {
                            setNum(ev_num_jia, num - 1);

                            transferEntity.quantity = Integer.parseInt(ev_num_jia.getText().toString());//获取数量
                            entityMap.put(transferEntity.skuId, transferEntity);
                            transferEntityMap.put(transferEntity.goodsId, entityMap);
                            updateListsMap();
                            updateRightData();
                        }
                        if (num == 1) {
                            setNum(ev_num_jia, num - 1);
                            transferEntity.quantity = Integer.parseInt(ev_num_jia.getText().toString());//获取数量
                            entityMap.put(transferEntity.skuId, transferEntity);
                            transferEntityMap.put(transferEntity.goodsId, entityMap);
                            updateListsMap();
                            updateRightData();

                            gouwuList.remove(transferEntity);
                            notifyDataSetChanged();
                        }
                        setTvJian(ev_num_jia, tv_jian);
                    }
                });
            }
        };
        gouwucheAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(gouwucheAdapter);

    }

    private void setNum(EditText et, int num) {
        // Quantity fields always show the plain integer text that the listeners parse back.
        et.setText(num + "");
    }

    /**
     * Shows minus as disabled grey when the field reads 0 and in the normal colours otherwise.
     */
    private void setTvJian(EditText ev_num_jia, TextView tv_jian) {
        if ("0".equals(ev_num_jia.getText().toString().trim())) {
            tv_jian.setBackgroundResource(R.drawable.bg_yuan_hui);
            tv_jian.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_jian.setTextColor(getResources().getColor(R.color.text_color_d9B177));
            tv_jian.setBackgroundResource(R.drawable.bg_round_yuncang_jian);
        }
    }


    private void updateListsMap() {
        // Recomputes everything derived from the selection, counting only positive quantities. For
        // example, price 10.5 with quantity 2 and price 4 with quantity 1 give a total of 25 and a
        // badge of 3. With a required amount of 30 the tip reads "还差" and the formatted 5. The
        // whole map, including zero-quantity entries, is saved again.
        allPrice = 0;
        transferList.clear();
        int num = 0;
        for (Map<String, TransferEntity> listMap : transferEntityMap.values()) {
            for (TransferEntity entity : listMap.values()) {
                if (entity.quantity > 0) {
                    num += entity.quantity;
                    transferList.add(entity);
                    allPrice += (entity.price * entity.quantity);
                }
            }
        }
        PreferenceUtils.getInstance(Utils.getContext()).putString("transferEntityMap", new Gson().toJson(transferEntityMap));
        if (num > 0) {
            tvNum.setVisibility(View.VISIBLE);
            if (num > 99) {
                tvNum.setText("99+");
            } else {
                tvNum.setText(num + "");
            }

        } else {
            tvNum.setVisibility(View.GONE);
        }
        tvHeji.setText(StringUtils.houLiangwei(allPrice));
        if (allPrice >= chaePrice) {
            tvTips.setText("已满足购买任务金额");
        } else {
            tvTips.setText("还差" + StringUtils.houLiangwei(chaePrice - allPrice));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取触摸动作，如果ACTION_DOWN，回收输入法
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            clAll.requestFocus();
            clAll.setFocusable(true);
            KeyboardUtils.hideKeyboard(ev, view, this);
        }
        return super.dispatchTouchEvent(ev);
    }

}
