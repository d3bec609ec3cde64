/*
 * Shows a two-pane stock screen: a category list on the left, the stock-keeping units (SKUs) of
 * the chosen category on the right, and a slide-up cart panel that picks quantities to take out.
 * Loading is a callback chain: init asks the presenter for categories, getYuncangFenleiResult
 * builds the left list and selects the first entry, getRightData asks for that category's SKUs,
 * and getRightDataResult hands them to initRightData. Chosen counts live in one map keyed by
 * product_sku_id. updateNum totals that map for the badge and writes it as JSON under
 * "yuncangMap", which init, onResume, getCunMap and the cart panel read back. Settlement turns
 * every entry with a positive count into a TransferEntity for the order screen, and a layout
 * listener watches the visible height to tell when the soft keyboard closes.
 */
package com.dorvoria.solbenix.activity.mine.yuncang;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.activity.storage.YuncangJinchuMingxiActivity;
import com.dorvoria.solbenix.activity.storage.YuncangMingxiActivity;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.ShoppingCart.SureOrderActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.MyYuncangContract;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.mine.MyYunCangYoubianResponse;
import com.dorvoria.solbenix.presenter.mine.MyYuncangPresenter;
import com.dorvoria.solbenix.utils.PreferenceUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.view.CustomPopupWindow;
import com.dorvoria.solbenix.view.DefaultWhiteEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View side of MyYuncangContract: the presenter made in createPresenter answers each request by
 * calling one of the *Result methods or setMsg here.
 */
public class MyYuncangActivity extends BaseActivity<MyYuncangContract.View, MyYuncangContract.Presenter> implements MyYuncangContract.View {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rv_yunc_left)
    RecyclerView rvYuncLeft;
    @BindView(R.id.rv_yunc_right)
    RecyclerView rvYuncRight;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    @BindView(R.id.cl_gouwuche_tanchu)
    ConstraintLayout clGouwucheTanchu;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.default_emptyview)
    DefaultWhiteEmptyView defaultEmptyview;
    @BindView(R.id.ll_default_emptyview)
    LinearLayout llDefaultEmptyview;
    @BindView(R.id.srlSmart)
    SmartRefreshLayout srlSmart;
    @BindView(R.id.default_emptyview_all)
    DefaultWhiteEmptyView defaultEmptyviewAll;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;

    /**
     * Rebuilt from scratch on every settlement tap and passed whole to the order screen as an
     * intent extra.
     */
    ArrayList<TransferEntity> transferList = new ArrayList<>();

    /**
     * Backing list of the left adapter; the adapter holds this same list, so clearing it and
     * notifying the old adapter empties the visible rows.
     */
    List<ClassIfiResponse> classIfiResponses = new ArrayList<>();

    /**
     * All three adapters are replaced with new instances on each reload, not refilled.
     */
    BaseQuickAdapter mLeftAdapter, mrightAdapter, gouwucheAdapter;

    /**
     * Marker view of the currently highlighted category row; while it is null, the next left row
     * that gets bound claims the marker and shows it.
     */
    private TextView mSelectView;

    /**
     * Category key sent with getRightData: the entry's label when it has one, otherwise its name.
     */
    String idStr;

    private EditText curEditFocus;

    /**
     * Chosen counts keyed by product_sku_id; each value's hasSelectNum is the count picked for
     * that SKU, and the whole map is saved as JSON under "yuncangMap" by updateNum.
     */
    Map<String, MyYunCangYoubianResponse> myYunCangYoubianResponseMap = new HashMap<>();

    /**
     * Rows of the cart panel: the map values whose hasSelectNum is above zero, rebuilt by
     * initTanchuGouwuche.
     */
    List<MyYunCangYoubianResponse> gouwuList = new ArrayList<>();

    private CustomPopupWindow customPopupWindow;

    private int currentLeftPosition;

    List<Object> mTitlesList;

    /**
     * First child of clAll; its visible window frame is measured to detect the soft keyboard.
     */
    private View mChildOfContent;
    //上次计算的可用高度
    private int usableHeightPrevious;

    private CustomPopWindow mCustomPopWindow;

    /**
     * Total of all chosen counts; updateNum recomputes it from the map, so the +1/-1 steps in the
     * click handlers are overwritten whenever updateNum runs after them.
     */
    private int allNum = 0;

    @Override
    public MyYuncangContract.Presenter createPresenter() {
        return new MyYuncangPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_yuncang;
    }

    @Override
    public MyYuncangContract.View createView() {
        return this;
    }

    @Override
    public void init() {
        defaultEmptyviewAll.setContent(R.mipmap.kong_storage, "您的云仓可用容量是十吨");
        defaultEmptyview.setContent(R.mipmap.kong_storage, "您的云仓可用容量是十吨");
        headbarview.setTitle("我的云仓");
        headbarview.setRightText("云仓明细");
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View view) {
                finish();
            }

            @Override
            public void rightLeftClick(View view) {
            }

            @Override
            public void rightClick(View view) {
                // Right header button opens the stock detail screen.
                startActivity(new Intent(Utils.getContext(), YuncangMingxiActivity.class));
            }
        });
        // Restores the counts saved by updateNum; when nothing is stored the in-memory map is
        // emptied so no counts from before remain.
        String yuncangMapStr = PreferenceUtils.getInstance(Utils.getContext()).getString("yuncangMap");
        Log.e("shuchang", "yuncangMapStr---->" + yuncangMapStr);
        if (!StringUtils.isEmpty(yuncangMapStr)) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a map of
            // MyYunCangYoubianResponse values and not generic maps.
            myYunCangYoubianResponseMap = new Gson().fromJson(yuncangMapStr, new TypeToken<Map<String, MyYunCangYoubianResponse>>() {
            }.getType());
        } else {
            myYunCangYoubianResponseMap.clear();
        }
        initRefreshLayout();
        // First link of the load chain; its result arrives in getYuncangFenleiResult.
        getPresenter().getYuncangFenlei(null, false, false);
        // Requires clAll to have at least one child, otherwise the listener registration below
        // fails on null.
        mChildOfContent = clAll.getChildAt(0);
        // Called on every layout pass; possiblyResizeChildOfContent ignores passes where the
        // visible height did not change.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    /**
     * Pull-down refresh only, no load-more; each pull reloads the categories and through them the
     * right list.
     */
    private void initRefreshLayout() {
        srlSmart.setEnableRefresh(true);
        srlSmart.setEnableLoadMore(false);
        srlSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after 2000 ms whatever the request returns.
                srlSmart.finishRefresh(2000);
                getPresenter().getYuncangFenlei(null, false, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String yuncangMapStr = PreferenceUtils.getInstance(Utils.getContext()).getString("yuncangMap");
        if (!StringUtils.isEmpty(yuncangMapStr)) {
            myYunCangYoubianResponseMap = new Gson().fromJson(yuncangMapStr, new TypeToken<Map<String, MyYunCangYoubianResponse>>() {
            }.getType());
        } else {
            myYunCangYoubianResponseMap.clear();
            getPresenter().getYuncangFenlei(null, false, false);
        }
    }

    @Override
    public void getClassifiShangResult(String[] mTitles) {
        if (mTitles != null && mTitles.length > 0) {
            for (int i = 0; i < mTitles.length; i++) {
                ClassIfiResponse classIfiResponse = new ClassIfiResponse();
                classIfiResponse.setLabel(mTitles[i]);
                classIfiResponses.add(classIfiResponse);
            }
        }
        // Its result goes to getClassifiInfoResult, which appends to the entries added above.
        getPresenter().getClassifiInfo(null, false, false);
    }

    @Override
    public void getClassifiInfoResult(List<ClassIfiResponse> classifiInfoResponseList) {
        // Appends to whatever the list already holds, then builds the left list the same way
        // getYuncangFenleiResult does, without first resetting mSelectView.
        classIfiResponses.addAll(classifiInfoResponseList);
        if (classIfiResponses != null) {
            if (classIfiResponses.size() > 0) {
                (mLeftAdapter = new BaseQuickAdapter<ClassIfiResponse, BaseViewHolder>(R.layout.classifi_left_item, classIfiResponses) {
                    @Override
                    protected void convert(BaseViewHolder helper, ClassIfiResponse item) {
                        if (!StringUtils.isEmpty(item.getLabel())) {
                            helper.setText(R.id.tv_left_leibie, item.getLabel());
                        } else {
                            helper.setText(R.id.tv_left_leibie, item.getName());
                        }
                        // Only the first row bound while no marker is held gets highlighted; later
                        // rows keep their marker hidden.
                        if (mSelectView == null) {
                            mSelectView = helper.getView(R.id.tv_left_shu);
                            mSelectView.setVisibility(View.VISIBLE);
                        }
                    }
                }).setOnItemClickListener((adapter, view, position) -> {
                    // Moves the highlight: the old row's marker is hidden and the tapped row's
                    // marker is shown and remembered.
                    if (mSelectView != null) {
                        mSelectView.setVisibility(View.INVISIBLE);
                    }
                    mSelectView = view.findViewById(R.id.tv_left_shu);
                    view.findViewById(R.id.tv_left_shu).setVisibility(View.VISIBLE);

                    // Label wins over name; prefixing "" turns a null name into the text "null".
                    if (!StringUtils.isEmpty(classIfiResponses.get(position).getLabel())) {
                        idStr = classIfiResponses.get(position).getLabel();
                    } else {
                        idStr = "" + classIfiResponses.get(position).getName();
                    }

                    getRightData();
                });
                LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
                rvYuncLeft.setLayoutManager(manager);
                rvYuncLeft.setAdapter(mLeftAdapter);
                // The size check above guarantees element 0 exists; the first category is selected
                // by default.
                if (!StringUtils.isEmpty(classIfiResponses.get(0).getLabel())) {
                    idStr = classIfiResponses.get(0).getLabel();
                } else {
                    idStr = "" + classIfiResponses.get(0).getName();
                }
                // Loads the first category's SKUs without a tap.
                getRightData();
                defaultEmptyviewAll.setVisibility(View.GONE);
            } else {
                defaultEmptyviewAll.setVisibility(View.VISIBLE);
            }
        } else {
            defaultEmptyviewAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getYuncangFenleiResult(List<ClassIfiResponse> classifiYuncangInfoResponseList) {
        // Empties the shared list and notifies the old adapter before a new one replaces it, so
        // the left list does not show the old rows meanwhile.
        classIfiResponses.clear();
        if (mLeftAdapter != null) {
            mLeftAdapter.notifyDataSetChanged();
        }
        // Recomputes the badge from the map and saves it, without reloading the right list.
        updateNum(false);
        // Cleared so the first row bound in the new adapter takes the highlight.
        mSelectView = null;
        classIfiResponses.addAll(classifiYuncangInfoResponseList);
        if (classIfiResponses != null && classIfiResponses.size() > 0) {
            (mLeftAdapter = new BaseQuickAdapter<ClassIfiResponse, BaseViewHolder>(R.layout.classifi_left_item, classIfiResponses) {
                @Override
                protected void convert(BaseViewHolder helper, ClassIfiResponse item) {
                    if (!StringUtils.isEmpty(item.getLabel())) {
                        helper.setText(R.id.tv_left_leibie, item.getLabel());
                    } else {
                        helper.setText(R.id.tv_left_leibie, item.getName());
                    }

                    if (mSelectView == null) {
                        mSelectView = helper.getView(R.id.tv_left_shu);
                        mSelectView.setVisibility(View.VISIBLE);
                    }
                }
            }).setOnItemClickListener((adapter, view, position) -> {
                if (mSelectView != null) {
                    mSelectView.setVisibility(View.INVISIBLE);
                }
                mSelectView = view.findViewById(R.id.tv_left_shu);
                view.findViewById(R.id.tv_left_shu).setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(classIfiResponses.get(position).getLabel())) {
                    idStr = classIfiResponses.get(position).getLabel();
                } else {
                    idStr = "" + classIfiResponses.get(position).getName();
                }
                getRightData();
            });
            LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
            rvYuncLeft.setLayoutManager(manager);
            rvYuncLeft.setAdapter(mLeftAdapter);
            // Same default selection as in getClassifiInfoResult: the first category's label, or
            // its name when the label is empty.
            if (!StringUtils.isEmpty(classIfiResponses.get(0).getLabel())) {
                idStr = classIfiResponses.get(0).getLabel();
            } else {
                idStr = "" + classIfiResponses.get(0).getName();
            }
            getRightData();
            defaultEmptyviewAll.setVisibility(View.GONE);
        } else {
            defaultEmptyviewAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the right list: each row shows a SKU with its stock, plus/minus buttons and an
     * editable count that is clamped to the stock and written into the shared map.
     */
    private void initRightData(List<MyYunCangYoubianResponse> yunCangYoubianResponseList) {
        // Detaches the old adapter before the new one is built.
        rvYuncRight.setAdapter(null);
        (mrightAdapter = new BaseQuickAdapter<MyYunCangYoubianResponse, BaseViewHolder>(R.layout.yuncang_right_item, yunCangYoubianResponseList) {
            @Override
            protected void convert(BaseViewHolder helper, MyYunCangYoubianResponse item) {
                // Rows are never reused, so the TextWatcher and listeners added during each bind
                // stay tied to one item and do not pile up on a recycled EditText.
                helper.setIsRecyclable(false);
                ImageView view = helper.getView(R.id.iv_left);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), view, R.mipmap.ic_default);
                helper.setText(R.id.tv_name, item.getProduct_sku_name());
                helper.setText(R.id.tv_kucun, "库存：" + item.getQuantity());
                ConstraintLayout llQubuhuo = helper.getView(R.id.ll_qubuhuo);
                TextView tv_add = helper.getView(R.id.tv_add);
                TextView tv_jian = helper.getView(R.id.tv_jian);
                EditText ev_num = helper.getView(R.id.ev_num);

                // In-stock rows show the plus button; a zero-stock row shows the restock link to
                // the product detail screen instead.
                if (item.getQuantity() > 0) {
                    llQubuhuo.setVisibility(View.GONE);
                    tv_add.setVisibility(View.VISIBLE);
                } else {
                    llQubuhuo.setVisibility(View.VISIBLE);
                    tv_add.setVisibility(View.GONE);
                }

                llQubuhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class)
                                .putExtra("id", item.getProduct_id()));
                    }
                });
                // Spec values are joined with a trailing space each, e.g. values "Red" and "XL"
                // give "Red XL ".
                StringBuffer specificationStr = new StringBuffer();
                for (MyYunCangYoubianResponse.SpecificationsBean specificationsBean : item.getSpecifications()) {
                    specificationStr.append(specificationsBean.getValue() + " ");
                }
                helper.setText(R.id.tv_shuoming, specificationStr.toString());
                // Count starts at 0 so a SKU absent from the saved map is shown as unchosen.
                item.setHasSelectNum(0);
                helper.getLayoutPosition();

                item.setIdStr(item.getProduct_sku_id());
                // getCunMap parses the saved JSON again on each bind; stored entries overwrite
                // same-key entries in the in-memory map before this SKU's count is read from it.
                if (getCunMap() != null) {
                    myYunCangYoubianResponseMap.putAll(getCunMap());
                    MyYunCangYoubianResponse responseCun = myYunCangYoubianResponseMap.get(item.getProduct_sku_id());
                    if (responseCun != null) {
                        item.setHasSelectNum(responseCun.getHasSelectNum());
                        Log.e("shuchang", "第一次 1111  getHasSelectNum--" + item.getProduct_sku_name() + "-->" + responseCun.getHasSelectNum());
                    }
                }

                // Minus button and count field appear only while something is chosen.
                if (item.getHasSelectNum() > 0) {
                    ev_num.setVisibility(View.VISIBLE);
                    tv_jian.setVisibility(View.VISIBLE);
                } else {
                    ev_num.setVisibility(View.GONE);
                    tv_jian.setVisibility(View.GONE);
                }
                ev_num.setText("" + item.getHasSelectNum());
                int quantity = item.getQuantity();

                // Plus button turns grey once the chosen count equals the stock.
                if (item.getHasSelectNum() == item.getQuantity()) {
                    tv_add.setBackgroundResource(R.drawable.bg_yuan_hui);
                } else {
                    tv_add.setBackgroundResource(R.drawable.bg_round_yuncang_jia);
                }
                // inputNum is one field for the whole activity, so it holds the count of whichever
                // row was bound last; the focus-loss handler below subtracts it.
                inputNum = item.getHasSelectNum();
                // Watches typed input and clamps it to this row's stock.
                jiantingInput(ev_num, item.getQuantity(), tv_add);
                // Plus: an empty field counts as 0 and the count rises only below stock, e.g.
                // stock 3 and field 2 gives 3 with a grey button, and a further tap does nothing.
                tv_add.setOnClickListener(v -> {
                    tv_jian.setVisibility(View.VISIBLE);
                    ev_num.setVisibility(View.VISIBLE);
                    int num = StringUtils.isEmpty(ev_num.getText().toString()) ? 0 : Integer.parseInt(ev_num.getText().toString());
                    if (num < quantity) {
                        num++;
                        if (num == quantity) {
                            tv_add.setBackgroundResource(R.drawable.bg_yuan_hui);
                        }
                        ev_num.setText("" + num);
                        if (!StringUtils.isEmpty(ev_num.getText().toString())) {
                            item.setHasSelectNum(Integer.parseInt(ev_num.getText().toString()));
                        } else {
                            item.setHasSelectNum(0);
                        }
                        allNum = allNum + 1;
                        myYunCangYoubianResponseMap.put(item.getProduct_sku_id(), item);
                        // false keeps the right list as it is; only the badge and the saved JSON
                        // are refreshed.
                        updateNum(false);
                    }
                });

                // Minus: above 1 it decrements; at exactly 1 it goes to 0 and hides the controls.
                // Both checks use num read before the change, so a field of 2 becomes 1 without
                // also hitting the second branch.
                tv_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = StringUtils.isEmpty(ev_num.getText().toString()) ? 0 : Integer.parseInt(ev_num.getText().toString());
                        Log.e("shuchang", "num---->" + num);
                        tv_add.setBackgroundResource(R.drawable.bg_round_yuncang_jia);
                        if (num > 1) {
                            ev_num.setText("" + (num - 1));
                            allNum = allNum - 1;
                            if (!StringUtils.isEmpty(ev_num.getText().toString())) {
                                item.setHasSelectNum(Integer.parseInt(ev_num.getText().toString()));
                            } else {
                                item.setHasSelectNum(0);
                            }
                            myYunCangYoubianResponseMap.put(item.getProduct_sku_id(), item);
                            updateNum(false);
                        }

                        if (num == 1) {
                            ev_num.setText("" + (num - 1));
                            allNum = allNum - 1;
                            if (!StringUtils.isEmpty(ev_num.getText().toString())) {
                                item.setHasSelectNum(Integer.parseInt(ev_num.getText().toString()));
                            } else {
                                item.setHasSelectNum(0);
                            }
                            myYunCangYoubianResponseMap.put(item.getProduct_sku_id(), item);
                            tv_jian.setVisibility(View.GONE);
                            ev_num.setVisibility(View.GONE);
                            updateNum(false);
                        }
                    }
                });

                // Losing focus commits the typed count: values above stock are cut back to stock,
                // the count is stored in the item and map, the badge is refreshed, and a count of
                // "0" hides the controls.
                ev_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            Log.e("shuchang", "此处为得到焦点时的处理内容");
                        } else {
                            Log.e("shuchang", "此处为失去焦点时的处理内容");
                            if (!StringUtils.isEmpty(ev_num.getText().toString())) {
                                // Clamps first so the count stored below never exceeds the stock.
                                if (Integer.parseInt(ev_num.getText().toString()) > item.getQuantity()) {
                                    ev_num.setText(item.getQuantity() + "");
                                }
                                allNum = allNum - inputNum;
                                allNum = allNum + Integer.parseInt(ev_num.getText().toString());
                                if (!StringUtils.isEmpty(ev_num.getText().toString())) {
                                    item.setHasSelectNum(Integer.parseInt(ev_num.getText().toString()));
                                } else {
                                    item.setHasSelectNum(0);
                                }

                                myYunCangYoubianResponseMap.put(item.getProduct_sku_id(), item);
                                updateNum(false);
                                if ("0".equalsIgnoreCase(ev_num.getText().toString())) {
                                    tv_jian.setVisibility(View.GONE);
                                    ev_num.setVisibility(View.GONE);
                                }
                                // Sets the plus button grey or normal from the committed count
                                // against the stock.
                                if (Integer.parseInt(ev_num.getText().toString()) == quantity) {
                                    tv_add.setBackgroundResource(R.drawable.bg_yuan_hui);
                                } else {
                                    tv_add.setBackgroundResource(R.drawable.bg_round_yuncang_jia);
                                }
                            } else {
                                // An emptied field is put back to this item's own count.
                                ev_num.setText(item.getHasSelectNum() + "");
                            }
                        }
                    }
                });
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens that SKU's in/out record screen with its sku id and product id.
            startActivity(new Intent(Utils.getContext(), YuncangJinchuMingxiActivity.class)
                    .putExtra("skuId", yunCangYoubianResponseList.get(position).getProduct_sku_id())
                    .putExtra("product_id", yunCangYoubianResponseList.get(position).getProduct_id()));
        });


        LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
        rvYuncRight.setLayoutManager(manager);
        rvYuncRight.setAdapter(mrightAdapter);
        // Draws the rows of the new adapter at once.
        mrightAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a newly parsed copy of the saved map, or null when nothing is saved; its values are
     * new objects, not the row items.
     */
    public Map<String, MyYunCangYoubianResponse> getCunMap() {
        String yuncangMapStr = PreferenceUtils.getInstance(Utils.getContext()).getString("yuncangMap");
        Map<String, MyYunCangYoubianResponse> myYunCangYoubianResponseMap1 = null;
        if (!StringUtils.isEmpty(yuncangMapStr)) {
            myYunCangYoubianResponseMap1 = new Gson().fromJson(yuncangMapStr, new TypeToken<Map<String, MyYunCangYoubianResponse>>() {
            }.getType());
        }
        return myYunCangYoubianResponseMap1;
    }

    @Override
    public void getRightDataResult(List<MyYunCangYoubianResponse> yunCangYoubianResponseList) {
        if (yunCangYoubianResponseList != null) {
            if (yunCangYoubianResponseList.size() > 0) {
                initRightData(yunCangYoubianResponseList);
                defaultEmptyview.setVisibility(View.GONE);
                rvYuncRight.setVisibility(View.VISIBLE);
            } else {
                defaultEmptyview.setVisibility(View.VISIBLE);
                rvYuncRight.setVisibility(View.GONE);
            }
        } else {
            defaultEmptyview.setVisibility(View.VISIBLE);
            rvYuncRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMsg(String msgCode) {
        if ("001".equalsIgnoreCase(msgCode)) {
            initRightData(null);
            defaultEmptyview.setVisibility(View.VISIBLE);
            rvYuncRight.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindUntilEvent(ActivityEvent.PAUSE);
    }

    /**
     * Dispatches taps by view id; an id without a case below does nothing.
     */
    @OnClick({2131231229, 2131232076, 2131231973, 2131230902, 2131231941, 2131232294})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom:
                // Toggles the cart panel; it opens only while allNum, as last set by updateNum, is
                // above zero.
                if (clGouwucheTanchu.getVisibility() == View.VISIBLE) {
                    clGouwucheTanchu.setVisibility(View.GONE);
                    clGouwucheTanchu.
                            setAnimation(AnimationUtils.loadAnimation(Utils.getContext(), R.anim.bottom_dialog_out_anim));
                } else {
                    if (allNum == 0) {
                        return;
                    }
                    // Rebuilds the panel rows from the saved map before the panel is shown.
                    initTanchuGouwuche();
                    clGouwucheTanchu.
                            setAnimation(AnimationUtils.loadAnimation(Utils.getContext(), R.anim.bottom_dialog_in_anim));
                    clGouwucheTanchu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_all:
                if (clGouwucheTanchu.getVisibility() == View.VISIBLE) {
                    clGouwucheTanchu.setVisibility(View.GONE);
                    clGouwucheTanchu.
                            setAnimation(AnimationUtils.loadAnimation(Utils.getContext(), R.anim.bottom_dialog_out_anim));
                }
                break;
            case R.id.tv_clear://清空购物车
                // Empties the map and panel; updateNum(true) then saves the empty map and reloads
                // the right list so every row shows 0.
                myYunCangYoubianResponseMap.clear();
                gouwuList.clear();
                gouwucheAdapter.notifyDataSetChanged();
                allNum = 0;
                updateNum(true);
                llDefaultEmptyview.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                break;
            case R.id.tv_jiesuan:
                // Every map entry with a positive count becomes one TransferEntity whose quantity
                // is that count and whose spec is built as in the rows; with none chosen a toast
                // asks for a selection.
                transferList.clear();
                for (MyYunCangYoubianResponse forMutipleList : myYunCangYoubianResponseMap.values()) {
                    TransferEntity transferEntity = new TransferEntity();
                    if (forMutipleList.getHasSelectNum() > 0) {
                        transferEntity.goodsId = forMutipleList.getProduct_id();
                        transferEntity.goodsName = forMutipleList.getProduct_sku_name();
                        transferEntity.price = forMutipleList.getPrice();
                        transferEntity.skuId = forMutipleList.getProduct_sku_id();
                        transferEntity.thumb = forMutipleList.getThumb();
                        transferEntity.quantity = forMutipleList.getHasSelectNum();
                        StringBuffer specificationStr = new StringBuffer();
                        for (MyYunCangYoubianResponse.SpecificationsBean specificationsBean : forMutipleList.getSpecifications()) {
                            specificationStr.append(specificationsBean.getValue() + " ");
                        }
                        transferEntity.spec = specificationStr.toString();
                        transferList.add(transferEntity);
                    }
                }
                if (transferList.size() > 0) {
                    Intent intent = new Intent(Utils.getContext(), SureOrderActivity.class);
                    intent.putExtra("transferList", transferList);
                    // Tells the order screen the items come from this stock screen.
                    intent.putExtra("from_yuncang", "from_yuncang");

                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast("请选择提货商品");
                }
                break;
        }
    }

    /***
     * 初始化弹出的购物车列表
     */
    private void initTanchuGouwuche() {
        // Merges the saved map into the in-memory one and keeps only entries with a positive
        // count; with none, the panel shows its empty view.
        gouwuList.clear();
        rvContent.setAdapter(null);
        if (getCunMap() != null) {
            myYunCangYoubianResponseMap.putAll(getCunMap());
            for (MyYunCangYoubianResponse forList : myYunCangYoubianResponseMap.values()) {
                if (forList.getHasSelectNum() > 0) {
                    gouwuList.add(forList);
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

        (gouwucheAdapter = new BaseQuickAdapter<MyYunCangYoubianResponse, BaseViewHolder>(R.layout.yuncang_gouwuche_item, gouwuList) {
            @Override
            protected void convert(BaseViewHolder helper, MyYunCangYoubianResponse item) {
                // The default image is used for the placeholder, for load errors and for a null
                // thumb.
                Glide.with(Utils.getContext()).load(item.getThumb()).error(R.mipmap.ic_default).placeholder(R.mipmap.ic_default).fallback(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_left));
                helper.setText(R.id.tv_name, item.getProduct_sku_name());
                helper.setText(R.id.tv_kucun, "库存：" + item.getQuantity());
                StringBuffer specificationStr = new StringBuffer();

                for (MyYunCangYoubianResponse.SpecificationsBean specificationsBean : item.getSpecifications()) {
                    specificationStr.append(specificationsBean.getValue() + " ");
                }
                helper.setText(R.id.tv_shuoming, specificationStr.toString());

                TextView tv_jia = helper.getView(R.id.tv_jia);
                EditText ev_num_jia = helper.getView(R.id.ev_num_jia);
                TextView tv_jian = helper.getView(R.id.tv_jian);
                ev_num_jia.setText("" + item.getHasSelectNum());
                int quantity = item.getQuantity();
                if (item.getHasSelectNum() == item.getQuantity()) {
                    tv_jia.setBackgroundResource(R.drawable.bg_yuan_hui);
                } else {
                    tv_jia.setBackgroundResource(R.drawable.bg_round_yuncang_jia);
                }
                // Same shared inputNum as in the right list, here set to the panel row bound last.
                inputNum = item.getHasSelectNum();
                helper.setIsRecyclable(false);
                jiantingInput(ev_num_jia, item.getQuantity(), tv_jia);
                // Panel plus works like the right-list plus, but updateNum(true) also reloads the
                // right list so it shows the new count.
                tv_jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_jian.setVisibility(View.VISIBLE);
                        ev_num_jia.setVisibility(View.VISIBLE);
                        int num = StringUtils.isEmpty(ev_num_jia.getText().toString()) ? 0 : Integer.parseInt(ev_num_jia.getText().toString());
                        if (num < quantity) {
                            num++;
                            if (num == quantity) {
                                tv_jia.setBackgroundResource(R.drawable.bg_yuan_hui);
                            }
                            ev_num_jia.setText("" + num);
                            if (!StringUtils.isEmpty(ev_num_jia.getText().toString())) {
                                item.setHasSelectNum(Integer.parseInt(ev_num_jia.getText().toString()));
                            } else {
                                item.setHasSelectNum(0);
                            }
                            allNum = allNum + 1;
                            myYunCangYoubianResponseMap.put(item.getProduct_sku_id(), item);
                            updateNum(true);
                        }
                    }
                });

                tv_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = StringUtils.isEmpty(ev_num_jia.getText().toString()) ? 0 : Integer.parseInt(ev_num_jia.getText().toString());
                        tv_jia.setBackgroundResource(R.drawable.bg_round_yuncang_jia);
                        if (num > 1) {
                            ev_num_jia.setText("" + (num - 1));
                            allNum = allNum - 1;
                            if (!StringUtils.isEmpty(ev_num_jia.getText().toString())) {
                                item.setHasSelectNum(Integer.parseInt(ev_num_jia.getText().toString()));
                            } else {
                                item.setHasSelectNum(0);
                            }
                            myYunCangYoubianResponseMap.put(item.getProduct_sku_id(), item);
                            updateNum(true);
                        }

                        // Reaching 0 rebuilds the panel through initTanchuGouwuche, so the row
                        // leaves the cart.
                        if (num == 1) {
                            ev_num_jia.setText("" + (num - 1));
                            allNum = allNum - 1;
                            if (!StringUtils.isEmpty(ev_num_jia.getText().toString())) {
                                item.setHasSelectNum(Integer.parseInt(ev_num_jia.getText().toString()));
                            } else {
                                item.setHasSelectNum(0);
                            }
                            myYunCangYoubianResponseMap.put(item.getProduct_sku_id(), item);
                            tv_jian.setVisibility(View.GONE);
                            ev_num_jia.setVisibility(View.GONE);
                            updateNum(true);
                            initTanchuGouwuche();
                        }
                    }
                });

                // Same commit rules as the right list; a committed 0 also rebuilds the panel so
                // the row leaves the cart.
                ev_num_jia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            Log.e("shuchang", "此处为得到焦点时的处理内容");
                        } else {
                            Log.e("shuchang", "此处为失去焦点时的处理内容");
                            if (!StringUtils.isEmpty(ev_num_jia.getText().toString())) {
                                if (Integer.parseInt(ev_num_jia.getText().toString()) > item.getQuantity()) {
                                    ev_num_jia.setText(item.getQuantity() + "");
                                }
                                allNum = allNum - inputNum;
                                allNum = allNum + Integer.parseInt(ev_num_jia.getText().toString());
                                if (!StringUtils.isEmpty(ev_num_jia.getText().toString())) {
                                    item.setHasSelectNum(Integer.parseInt(ev_num_jia.getText().toString()));
                                } else {
                                    item.setHasSelectNum(0);
                                }

                                myYunCangYoubianResponseMap.put(item.getProduct_sku_id(), item);
                                updateNum(true);
                                if ("0".equalsIgnoreCase(ev_num_jia.getText().toString())) {
                                    tv_jian.setVisibility(View.GONE);
                                    ev_num_jia.setVisibility(View.GONE);
                                    initTanchuGouwuche();
                                }
                                if (Integer.parseInt(ev_num_jia.getText().toString()) == quantity) {
                                    tv_jia.setBackgroundResource(R.drawable.bg_yuan_hui);
                                } else {
                                    tv_jia.setBackgroundResource(R.drawable.bg_round_yuncang_jia);
                                }
                            } else {
                                ev_num_jia.setText(item.getHasSelectNum() + "");
                            }
                        }
                    }
                });
            }
        }).setOnItemClickListener((adapter, view, position) -> {
        });
        // Uses the activity as context for the panel's layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(MyYuncangActivity.this);
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(gouwucheAdapter);
    }

    /**
     * Requests the SKUs of the category in idStr; the answer arrives in getRightDataResult.
     */
    private void getRightData() {
        getPresenter().getRightData(idStr, true, false);
    }

    /**
     * Totals positive counts in the map into allNum, saves the map as JSON, optionally reloads the
     * right list, then sets the badge: hidden at 0, "99+" above 99, otherwise the number, e.g.
     * counts 2 and 5 show "7" and a total of 120 shows "99+".
     */
    private void updateNum(boolean flag) {
        allNum = 0;
        tvNum.setVisibility(View.VISIBLE);
        if (myYunCangYoubianResponseMap != null && myYunCangYoubianResponseMap.values() != null) {
            for (MyYunCangYoubianResponse forMutipleList : myYunCangYoubianResponseMap.values()) {
                if (forMutipleList.getHasSelectNum() > 0) {
                    allNum = allNum + forMutipleList.getHasSelectNum();
                }
            }
        }
        // Saving on every update keeps init, onResume, getCunMap and the panel in step with the
        // latest counts.
        PreferenceUtils.getInstance(Utils.getContext()).putString("yuncangMap", new Gson().toJson(myYunCangYoubianResponseMap));
        Log.e("shuchang", "update------->str--->" + PreferenceUtils.getInstance(Utils.getContext()).getString("yuncangMap"));
        if (flag) {
            getRightData();
        }
        if (allNum == 0) {
            tvNum.setVisibility(View.GONE);
        } else if (allNum > 99) {
            tvNum.setText("99+");
        } else {
            tvNum.setText("" + allNum);
        }
    }

    private void possiblyResizeChildOfContent() {
        // Works only when the visible height changed; usableHeightPrevious starts at 0, so the
        // first layout pass counts as a change.
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            //根视图高度
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            //获取root在窗体不可视区域高度(被其他View遮挡的区域高度)
            int heightDifference = rootViewHeight - usableHeightNow;
            //若不可视区域高度大于1/4屏幕，则键盘显示
            if (heightDifference > (rootViewHeight / 4)) {
                // Example: root 2000 px and visible 1200 px give 800, which is above 500, so the
                // keyboard counts as open; visible 1950 px gives 50 and counts as closed.
                Log.i("TAG", "键盘弹出");
            } else {
                Log.i("TAG", "键盘收起");
                if (clAll != null) {
                    // Moving focus to clAll when the keyboard closes makes a focused count field
                    // lose focus, which runs its commit handler.
                    clAll.requestFocus();
                    clAll.setFocusable(true);
                }
            }

            if (mChildOfContent != null) {
                mChildOfContent.requestLayout();
            }
            // Remembered so the next layout pass with the same height is skipped.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Height of the window area still visible; it shrinks when the soft keyboard covers part of
     * the window.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * Count of the last bound row; read by the focus-loss handlers to adjust allNum.
     */
    int inputNum;

    /**
     * Adds a watcher that compares the typed number with the stock and sets the plus button grey
     * at or above it; the field text keeps its leading zeros, only the compared copy loses them,
     * e.g. "007" is read as 7.
     */
    private void jiantingInput(EditText ev_numJiadian, int quantity, TextView tv_jia) {
        ev_numJiadian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("shuchang", "beforeTextChanged----->" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("shuchang", "onTextChanged----->" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("shuchang", "afterTextChanged----->" + s.toString().trim());
                //去掉开头的 0
                String inputStr = s.toString().trim().replaceAll("^(0+)", "");
                // Only zeros, or an empty field, leave nothing after stripping, so the text and
                // button stay as they are.
                if (!StringUtils.isEmpty(inputStr)) {
                    int num = Integer.parseInt(inputStr);
                    if (num > quantity) {
                        // Replacing the text runs this watcher again with num equal to quantity,
                        // which keeps the button grey.
                        ev_numJiadian.setText("" + quantity);
                        tv_jia.setBackgroundResource(R.drawable.bg_yuan_hui);
                    } else if (num == quantity) {
                        tv_jia.setBackgroundResource(R.drawable.bg_yuan_hui);
                    } else {
                        tv_jia.setBackgroundResource(R.drawable.bg_round_yuncang_jia);
                    }
                }
            }
        });
    }

    //按下时清除焦点并隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, before children see it, focus moves to clAll so a focused count field
        // commits, and the keyboard is hidden; the event is still passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            clAll.requestFocus();
            clAll.setFocusable(true);
            KeyboardUtils.hideKeyboard(ev, v, this);// 隐藏键盘
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Clears and drops the lists and closes any popup before the activity is torn down.
        if (transferList != null) {
            transferList.clear();
            transferList = null;
        }
        if (classIfiResponses != null) {
            classIfiResponses.clear();
            classIfiResponses = null;
        }
        if (customPopupWindow != null) {
            customPopupWindow.dismiss();
        }

        if (mCustomPopWindow != null) {
            mCustomPopWindow.dissmiss();
        }
        super.onDestroy();
    }
}
