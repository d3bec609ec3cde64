/*
 * Shows the full details of one member order. init reads the "id" and "type" extras and asks the
 * presenter to load the order. The result comes back through onMemberOrderDetailResult, which
 * fills in the status, the receiver or pick-up block, the goods preview, the accounting amounts,
 * the order number and time, the order category, the payment method and the ordering member's
 * nickname and level icon. Tapping the goods preview's more action opens a list dialog, and back
 * closes that dialog before leaving. The copy button puts the order number on the clipboard. Rx
 * streams bound through bindLifecycle stop at PAUSE.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.MemberOrderDetailsContract;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.dialog.BaseDialog;
import com.dorvoria.solbenix.dialog.OrderGoodsListDialog;
import com.dorvoria.solbenix.dialog.PayDialog;
import com.dorvoria.solbenix.entity.OrderStateEnum;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.presenter.mine.MemberOrderDetailsPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.OrderGoodsItemView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class MemberOrderDetailsActivity extends BaseActivity<MemberOrderDetailsContract.View, MemberOrderDetailsContract.Presenter>
        implements MemberOrderDetailsContract.View {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    /**
     * Goods list dialog, created on first use and then reused; onBackPressed checks it.
     */
    private OrderGoodsListDialog dialog;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_sm)
    TextView tvStatusSm;
    @BindView(R.id.tv_shouhuoren_name)
    TextView tvShouhuorenName;
    @BindView(R.id.tv_shouhuoren_phone)
    TextView tvShouhuorenPhone;
    @BindView(R.id.tv_shouhuoren_address)
    TextView tvShouhuorenAddress;
    @BindView(R.id.tv_dingdan_leixing)
    TextView tvDingdanLeixing;
    @BindView(R.id.tv_dingdanbianhao)
    TextView tvDingdanbianhao;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_xiadan_time)
    TextView tvXiadanTime;
    @BindView(R.id.tv_zhifu_fangshi)
    TextView tvZhifuFangshi;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_xinxi_dizhi)
    TextView tvXinxiDizhi;
    @BindView(R.id.order_goods_item)
    OrderGoodsItemView goodsItemView;
    @BindView(R.id.tv_loan_income)
    TextView tvLoanIncom;
    @BindView(R.id.tv_my_payment)
    TextView tvMyPayment;
    @BindView(R.id.tv_expenditure)
    TextView tvExpenditure;
    @BindView(R.id.tv_huankuan)
    TextView tvHuankuan;
    @BindView(R.id.tv_kouchushouyi)
    TextView tvKouchushouyi;
    @BindView(R.id.tv_huokuanshouyi)
    TextView tvHuokuanshouyi;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    /**
     * Created on the first showPayDialog call and reused afterwards.
     */
    private PayDialog payDialog;
    /**
     * Both come from intent extras in init: id selects the order to load, and type decides the
     * member-order flag passed to the goods dialog.
     */
    private String id;
    private String type;
    @BindView(R.id.rv_ofenxiang)
    RelativeLayout rvOfenxiang;
    @BindView(R.id.rv_huankuan)
    RelativeLayout rvHuankuan;
    @BindView(R.id.rv_kouchushouyi)
    RelativeLayout rvKouchushouyi;
    @BindView(R.id.ll_name_phone)
    LinearLayout llNamePhone;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_level)
    ImageView ivLevel;

    @Override
    public MemberOrderDetailsContract.Presenter createPresenter() {
        return new MemberOrderDetailsPresenter(this);
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public MemberOrderDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_member_details;
    }

    @Override
    public void init() {
        headbarview.setTitle("订单详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Answered through onMemberOrderDetailResult.
        getPresenter().getMemberOrderDetail(id, true, false);
    }
    @Override
    public void onMemberOrderDetailResult(OrderDetailReponse mOrderDetailReponse) {
        // A null response leaves every view as the layout defined it.
        if (mOrderDetailReponse == null)return;
        OrderDetailReponse reponse = mOrderDetailReponse;
        String state = reponse.getState();
        try {
            // valueOf throws IllegalArgumentException for a state that has no enum constant; that
            // is caught and logged, and tvStatus keeps its previous text.
            OrderStateEnum stateEnum = OrderStateEnum.valueOf(state);
            tvStatus.setText(stateEnum.getDesc());
        } catch (IllegalArgumentException e) {
            Log.e("order_debug", "没有OrderStateEnum--->" + state);
        }
        // The hint line is hidden by default and shown only for the "created" state below.
        tvStatusSm.setVisibility(View.GONE);
        int statusResId;
        // Maps each known state to an index from 0 to 8, and anything else to -1; only the value 0
        // ("created") is checked afterwards.
        switch (state) {
            case "created":
                statusResId = 0;
                break;
            case "confirmed":
                statusResId = 1;
                break;
            case "paid":
                statusResId = 2;
                break;
            case "shipped":
                statusResId = 3;
                break;
            case "received":
                statusResId = 4;
                break;
            case "refunded":
                statusResId = 5;
                break;
            case "cancelled":
                statusResId = 6;
                break;
            case "closed":
                statusResId = 7;
                break;
            case "refunding":
                statusResId = 8;
                break;
            default:
                statusResId = -1;
        }
        if (statusResId == 0){
            tvStatusSm.setVisibility(View.VISIBLE);
        }
        tvShouhuorenName.setText(reponse.getName());
        tvShouhuorenPhone.setText(reponse.getPhone());
        // Parts are joined with single spaces, so "P", "C", "D" and "Addr" become "P C D Addr";
        // the pick-up case below overwrites this.
        tvShouhuorenAddress.setText(reponse.getProvince() + " " + reponse.getCity() + " " + reponse.getDistrict() + " " + reponse.getAddress());
        // initRV also returns early on an empty list, so the goods view is filled only when there
        // are items.
        if (reponse.getItems() != null){
            initRV(reponse.getItems());
        }
        // Receipt and purchase amounts are always shown, each formatted with
        // StringUtils.houLiangwei; the receipt text gets a leading space.
        tvLoanIncom.setText(" "+StringUtils.houLiangwei((reponse.getOrder_accounting().getAmount_receipt())));
        tvMyPayment.setText(StringUtils.houLiangwei(reponse.getOrder_accounting().getAmount_purchase()));
        // Each of the three optional rows appears only for a strictly negative amount: -5 shows
        // the row, while 0 or any positive value hides it.
        if(reponse.getOrder_accounting().getAmount_duty_free()<0){
            rvOfenxiang.setVisibility(View.VISIBLE);
            tvExpenditure.setText(StringUtils.houLiangwei(reponse.getOrder_accounting().getAmount_duty_free()));
        }else {
            rvOfenxiang.setVisibility(View.GONE);
        }
        if (reponse.getOrder_accounting().getAmount_repayment() < 0){
            rvHuankuan.setVisibility(View.VISIBLE);
            tvHuankuan.setText(StringUtils.houLiangwei(reponse.getOrder_accounting().getAmount_repayment()));
        } else {
            rvHuankuan.setVisibility(View.GONE);
        }
        if (reponse.getOrder_accounting().getAmount_deduction() < 0){
            rvKouchushouyi.setVisibility(View.VISIBLE);
            tvKouchushouyi.setText(StringUtils.houLiangwei(reponse.getOrder_accounting().getAmount_deduction()));

        } else {
            rvKouchushouyi.setVisibility(View.GONE);
        }

        tvHuokuanshouyi.setText(StringUtils.houLiangwei(reponse.getOrder_accounting().getIncome_amount()));
        // The total line also uses a leading space, matching the receipt amount above.
        tvHeji.setText(" "+StringUtils.houLiangwei(reponse.getSale_income()));


        tvDingdanbianhao.setText(reponse.getNo());
        // create_at is rendered in the yyyy-MM-dd HH:mm:ss pattern.
        tvXiadanTime.setText(TimeUtils.parseFormatDate(reponse.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));
        String string = "";
        // A category other than the three listed leaves the label empty.
        switch (reponse.getCategory()) {
            case "common":
                string = "发货订单";
                break;
            case "pick_up":
                string = "提货订单";
                break;
            case "purchase":
                string = "采购订单";
                break;
        }
        tvDingdanLeixing.setText(string);
//        "alipay_html" 支付宝网页支付
//                "balance" 余额支付
//                "alipay" 支付宝支付
//                "wechat" 微信支付
//                "offline" 线下支付
        if(!StringUtils.isEmpty(reponse.getPay_from())){
            String payMethod = "";
            switch (reponse.getPay_from()) {
                case "alipay_html":
                    payMethod = "支付宝网页支付";
                    break;
                case "balance":
                    payMethod = "余额支付";
                    break;
                case "alipay":
                    payMethod = "支付宝支付";
                    break;
                case "wechat":
                    payMethod = "微信支付";
                    break;
                case "offline":
                    payMethod = "线下支付";
                    break;
            }
            tvZhifuFangshi.setText(payMethod);

        }else {
            tvZhifuFangshi.setText("未支付");

        }


        // Reworks the address block by category. pick_up hides the name/phone row, reuses the
        // phone view for the pick-up address (joined with no spaces) and shows a resource string
        // below it. purchase hides the same row and shows fixed shipping text. common keeps the
        // receiver layout.
        switch (reponse.getCategory()) {
            case "common":
                break;
            case "pick_up":
                llNamePhone.setVisibility(View.GONE);
                tvXinxiDizhi.setText("自提点信息");
                tvShouhuorenName.setVisibility(View.GONE);
                tvShouhuorenPhone.setText("自提地址：" + reponse.getProvince() + reponse.getCity() + reponse.getDistrict() + reponse.getAddress());
                tvShouhuorenAddress.setText(getResources().getText(R.string.ziti_shuoming));
                break;
            case "purchase":
                llNamePhone.setVisibility(View.GONE);
                tvXinxiDizhi.setText("配送方式");

                tvShouhuorenAddress.setText("发货至云仓");

                break;
        }
        String name_level="下单会员："+reponse.getUser_nickname();
        // R.id.tv_people is the same view that is bound to tvPeople.
        TextView tvNamelevel=findViewById(R.id.tv_people);
        tvNamelevel.setText(name_level);

        ImageView usersLevel=findViewById(R.id.iv_level);
        // Maps level codes to icons; any other level leaves the image unchanged.
        switch (reponse.getUser_level()){
            case "level_10":
                usersLevel.setImageResource(R.mipmap.mine_daqu_level);
                break;
            case "level_20":
                usersLevel.setImageResource(R.mipmap.mine_quyu_level);
                break;
            case "level_30":
                usersLevel.setImageResource(R.mipmap.mine_mendian_level);
                break;
            case "level_40":
                usersLevel.setImageResource(R.mipmap.mine_vvip_level);
                break;
            case "level_50":
                usersLevel.setImageResource(R.mipmap.mine_vip_level);
                break;
            case "level_60":
                usersLevel.setImageResource(R.mipmap.mine_putong_level);
                break;
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams bound through this complete when the activity pauses, so a result that arrives
        // after the screen goes to the background is dropped.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Refreshes the type and order id on every call, so a reused dialog always shows the latest
     * payment info.
     */
    private void showPayDialog(OrderResultModel.PayInfo info) {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.setActivity(this);
        }
        payDialog.setType(PayDialog.TYPE_PAY, info);
        payDialog.setOrderId(info.id);
        PayDialog.safeShow(payDialog);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open goods dialog and only leaves the screen when none is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        // Copies the order number as it is displayed, which is empty if the details have not
        // loaded yet.
        StringUtils.copy(Utils.getContext(), tvDingdanbianhao.getText().toString());
        ToastUtils.showShortToast("复制成功");
    }

    private void showGoodsItemDialog(List<OrderDetailReponse.ItemsBean> itemsBeans) {
        if (dialog == null) {
            dialog = new OrderGoodsListDialog(this);
        }
        // If the dialog is already showing it is left alone, so repeated taps do not reload its
        // list.
        if (dialog.isShowing()) {
            return;
        }
        dialog.setOrderDataList(itemsBeans);
        // TextUtils.equals allows a null type, which gives false.
        boolean mine_order = TextUtils.equals(type, "member_order");
        dialog.setMemberOrder(mine_order);
        BaseDialog.safeShow(dialog);
    }
    private void initRV(List<OrderDetailReponse.ItemsBean> itemsBeans) {
        // Guards against direct calls with no items; the view is left unconfigured.
        if (itemsBeans == null || itemsBeans.size() == 0) return;
        goodsItemView.setType("order_detail_member");
        goodsItemView.setListener(new OrderGoodsItemView.OnGoodsItemClickListenerAdapter() {
            @Override
            public void onMoreClick() {
                // The listener captures this item list, so every tap opens the dialog with the
                // list from the last load.
                showGoodsItemDialog(itemsBeans);
            }
        });
        goodsItemView.setOrderDetailData(itemsBeans);
    }

}
