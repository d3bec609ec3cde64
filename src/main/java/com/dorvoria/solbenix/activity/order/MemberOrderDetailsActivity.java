/*
 * Shows one member order's details. initData sets up the label list, reads the "id" and "type"
 * extras and asks the presenter to load the order by id; onMemberOrderDetailResult then fills
 * status, recipient, goods, accounting, order info, category and buyer avatar views from the
 * loaded OrderDetailReponse. isFromWechat is taken from each result before the goods adapter is
 * built, so the adapter and the goods dialog both use the current value. commodityList and the
 * Boolean tag on tvMore hold the expand/collapse state that onViewClicked toggles.
 */
package com.dorvoria.solbenix.activity.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.LabelAdapter;
import com.dorvoria.solbenix.adapter.OrderMemberAdapter;
import com.dorvoria.solbenix.dialog.BaseDialog;
import com.dorvoria.solbenix.dialog.OrderGoodsListDialog;
import com.dorvoria.solbenix.entity.OrderStateEnum;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.presenter.order.MemberOrderDetailsPresenter;
import com.dorvoria.solbenix.utils.TimeUtils;

import java.util.List;

/**
 * 会员订单-订单详情页面
 */
public class MemberOrderDetailsActivity extends XActivity<MemberOrderDetailsPresenter> {

  @BindView(R.id.headbarview)
  HeaderBarView headbarview;
  @BindView(R.id.iv_level)
  ImageView ivLevel;
  @BindView(R.id.img_heard)
  ImageView imgHeard;
  @BindView(R.id.tv_people)
  TextView tvPeople;
  @BindView(R.id.tv_order_from_live)
  TextView tvOrderFromLive;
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
  @BindView(R.id.tv_loan_income)
  TextView tvLoanIncom;
  @BindView(R.id.tv_my_payment_title)
  TextView tvMyPaymentTitle;
  @BindView(R.id.tv_my_payment)
  TextView tvMyPayment;
  @BindView(R.id.tv_expenditure)
  TextView tvExpenditure;
  @BindView(R.id.tv_dingdanbianhao)
  TextView tvDingdanbianhao;
  @BindView(R.id.tv_xiadan_time)
  TextView tvXiadanTime;
  @BindView(R.id.tv_dingdan_leixing)
  TextView tvDingdanLeixing;
  @BindView(R.id.tv_zhifu_fangshi)
  TextView tvZhifuFangshi;
  @BindView(R.id.tv_xinxi_dizhi)
  TextView tvXinxiDizhi;
  @BindView(R.id.ll_address)
  LinearLayout llAddress;
  @BindView(R.id.rv_ofenxiang)
  RelativeLayout rvOfenxiang;
  @BindView(R.id.rv_huankuan)
  RelativeLayout rvHuankuan;
  @BindView(R.id.tv_huankuan)
  TextView tvHuankuan;
  @BindView(R.id.rv_kouchushouyi)
  RelativeLayout rvKouchushouyi;
  @BindView(R.id.tv_kouchushouyi)
  TextView tvKouchushouyi;
  @BindView(R.id.tv_huokuanshouyi)
  TextView tvHuokuanshouyi;
  @BindView(R.id.tv_heji)
  TextView tvHeji;
  @BindView(R.id.tv_more)
  TextView tvMore;
  @BindView(R.id.img_right)
  ImageView imgRight;
  @BindView(R.id.rl_hksy)
  RelativeLayout rlHKSY;
  @BindView(R.id.tv_huokuanshouyi_title)
  TextView tvHKSYTitle;
  @BindView(R.id.ll_show_more)
  LinearLayout llMore;
  @BindView(R.id.ll_name_phone)
  LinearLayout llNamePhone;
  @BindView(R.id.rv_label)
  RecyclerView rvLabel;
  @BindView(R.id.rv_member)
  RecyclerView rvMember;
  @BindView(R.id.ll_income)
  LinearLayout llIncome;

  /**
   * Built lazily on the first showGoodsItemDialog call and reused after that; onBackPressed closes
   * it before the screen is left.
   */
  private OrderGoodsListDialog dialog;
  private OrderMemberAdapter productAdapter;
  private LabelAdapter labelAdapter;
  /**
   * Order id from the "id" extra, passed to the presenter's detail request.
   */
  private String id;
  private String type;
  /**
   * Full goods list converted by the presenter; the expand toggle switches the adapter between
   * this list and its first three entries.
   */
  private List<TransferEntity> commodityList;
  /**
   * Set again from every result by the presenter's isBusinessWeChat check; initRecyclerView reads
   * it, so it must be assigned before the goods adapter is created.
   */
  private boolean isFromWechat = false; // 是否为微信订单

  @Override
  public MemberOrderDetailsPresenter newP() {
    return new MemberOrderDetailsPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.order_member_details;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Must run before the request, because onMemberOrderDetailResult calls labelAdapter without a
    // null check.
    initLabel();
    headbarview.setTitle("订单详情");
    id = getIntent().getStringExtra("id");
    type = getIntent().getStringExtra("type");
    getP().getMemberOrderDetail(id, true, false);
  }

  /**
   * Horizontal strip of order labels; it starts with no data and is filled from
   * result.getLabels().
   */
  private void initLabel() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    rvLabel.setLayoutManager(layoutManager);
    labelAdapter = new LabelAdapter(null);
    rvLabel.setAdapter(labelAdapter);
  }

  /**
   * Rebuilt on each result that has items, so the adapter is constructed with the isFromWechat
   * value of that result.
   */
  private void initRecyclerView() {
    productAdapter = new OrderMemberAdapter(null, 1, isFromWechat);
    rvMember.setLayoutManager(new LinearLayoutManager(context));
    rvMember.setAdapter(productAdapter);
  }

  /**
   * 会员订单详情赋值
   *
   * @param result 订单详情
   */
  public void onMemberOrderDetailResult(OrderDetailReponse result) {
    // A null result leaves every view as the layout defined it.
    if (result == null) {
      return;
    }
    labelAdapter.setNewInstance(result.getLabels());
    // Assigned before initRecyclerView below, which passes this flag into the new adapter.
    isFromWechat = getP().isBusinessWeChat(result);
    int position = -1;
    String state = result.getState();
    // Enum.valueOf throws IllegalArgumentException for a state with no matching constant; catching
    // it means an unknown state only logs and the status text stays unchanged.
    try {
      tvStatus.setText(OrderStateEnum.valueOf(state).getDesc());
    } catch (IllegalArgumentException e) {
      Log.e("tester", "没有OrderStateEnum--->" + state);
    }
    // The status hint is hidden by default and shown only for "created", which maps to position 0.
    tvStatusSm.setVisibility(View.GONE);
    // Each known state maps to an index, and any other state keeps -1; only position 0 is checked
    // afterwards.
    switch (result.getState()) {
      case "confirmed":
        position = 1;
        break;
      case "paid":
        position = 2;
        break;
      case "shipped":
        position = 3;
        break;
      case "received":
        position = 4;
        break;
      case "closed":
        position = 7;
        break;
      case "refunded":
        position = 5;
        break;
      case "refunding":
        position = 8;
        break;
      case "cancelled":
        position = 6;
        break;
      case "created":
        position = 0; //待付款
        break;
    }
    if (position == 0) {
      tvStatusSm.setVisibility(View.VISIBLE);
    }
    tvShouhuorenName.setText(result.getName());
    tvShouhuorenPhone.setText(result.getPhone());
    // Joins province, city, district and address with single spaces; the pick_up branch further
    // down replaces this text.
    tvShouhuorenAddress.setText(result.getProvince() + " " + result.getCity() + " " + result.getDistrict() + " " + result.getAddress());
    // If the presenter returns a null list, the method returns here and skips all accounting,
    // time, category, payment and avatar filling.
    if (result.getItems() != null) {
      initRecyclerView();
      commodityList = getP().getCommodityList(result.getItems());
      if (commodityList == null) {
        return;
      }
      // Tag true means the full list is shown, so the first tvMore click collapses it.
      tvMore.setTag(true);
      llMore.setVisibility(View.GONE);
      productAdapter.setNewInstance(commodityList);
    }
    tvLoanIncom.setText(" " + StringUtils.formatTwoV2(result.getOrder_accounting().getAmount_receipt()));
    tvMyPayment.setText(StringUtils.formatTwoV2(result.getOrder_accounting().getAmount_purchase()));
    // Only negative amounts show their row; zero or a positive amount hides it, e.g. -12.5 shows
    // the row with the formatted value while 0 hides it.
    if (result.getOrder_accounting().getAmount_duty_free() < 0) {
      rvOfenxiang.setVisibility(View.VISIBLE);
      tvExpenditure.setText(StringUtils.formatTwoV2(result.getOrder_accounting().getAmount_duty_free()));
    } else {
      rvOfenxiang.setVisibility(View.GONE);
    }
    if (result.getOrder_accounting().getAmount_repayment() < 0) {
      rvHuankuan.setVisibility(View.VISIBLE);
      tvHuankuan.setText(StringUtils.formatTwoV2(result.getOrder_accounting().getAmount_repayment()));
    } else {
      rvHuankuan.setVisibility(View.GONE);
    }
    if (result.getOrder_accounting().getAmount_deduction() < 0) {
      rvKouchushouyi.setVisibility(View.VISIBLE);
      tvKouchushouyi.setText(StringUtils.formatTwoV2(result.getOrder_accounting().getAmount_deduction()));
    } else {
      rvKouchushouyi.setVisibility(View.GONE);
    }
    tvHuokuanshouyi.setText(StringUtils.formatTwoV2(result.getOrder_accounting().getIncome_amount()));
    tvHeji.setText(" " + StringUtils.formatTwoV2(result.getSale_income()));
    // WeChat orders reuse the rows filled above: the payment row shows income_amount, and the
    // income row shows the deduction under a new title or is hidden when the deduction is not
    // negative. The live-order label is shown and the income block is hidden.
    if (isFromWechat) {
      tvMyPaymentTitle.setText("货款收益");
      tvMyPayment.setText(StringUtils.formatTwoV2(result.getOrder_accounting().getIncome_amount()));
      tvHKSYTitle.setText("扣除收益");
      if (result.getOrder_accounting().getAmount_deduction() < 0) {
        tvHuokuanshouyi.setVisibility(View.VISIBLE);
        tvHKSYTitle.setVisibility(View.VISIBLE);
        rlHKSY.setVisibility(View.VISIBLE);
        tvHuokuanshouyi.setText(StringUtils.formatTwoV2(result.getOrder_accounting().getAmount_deduction()));
      } else {
        rlHKSY.setVisibility(View.GONE);
        tvHuokuanshouyi.setVisibility(View.GONE);
        tvHKSYTitle.setVisibility(View.GONE);
      }
      tvOrderFromLive.setVisibility(View.VISIBLE);
      llIncome.setVisibility(View.GONE);
    } else {
      tvOrderFromLive.setVisibility(View.GONE);
      llIncome.setVisibility(View.VISIBLE);
    }

    tvDingdanbianhao.setText(result.getNo());
    // Confirm time is preferred; creation time is shown only when confirm_at is empty.
    if (StringUtils.isEmpty(result.getConfirm_at())) {
      tvXiadanTime.setText(TimeUtils.parseFormatDate(result.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));
    } else {
      tvXiadanTime.setText(TimeUtils.parseFormatDate(result.getConfirm_at(), "yyyy-MM-dd HH:mm:ss"));
    }
    String categoryStr = "";
    // An unrecognised category leaves the type text empty.
    switch (result.getCategory()) {
      // 订单类型
      case "common"://普通订单
        categoryStr = "发货订单";
        break;
      case "pick_up": //到店自取
        categoryStr = "提货订单";
        break;
      case "purchase": //采购订单
        categoryStr = "采购订单";
        break;
    }
    tvDingdanLeixing.setText(categoryStr);
    // 支付方式
    if (!StringUtils.isEmpty(result.getPay_from())) {
      String payType = "";
      switch (result.getPay_from()) {
        case "wechat":
        case "wechat_app":
        case "wechat_micro":
          payType = "微信";
          break;
        case "alipay":
          payType = "支付宝";
          break;
        case "alipay_html":
          payType = "支付宝网页";
          break;
        case "balance":
          payType = "余额";
          break;
        case "coin":
          payType = "积分";
          break;
        case "offline":
          payType = "线下";
          break;
        case "cpcn_quick_pay":
          payType = "快捷支付";
          break;
        case "cpcn_bank_app_pay":
          payType = "网银支付";
          break;
      }
      tvZhifuFangshi.setText(payType);
    } else {
      tvZhifuFangshi.setText("未支付");
    }
    // 订单类型
    switch (result.getCategory()) {
      case "pick_up": //到店自取
        llNamePhone.setVisibility(View.GONE);
        tvXinxiDizhi.setText("自取点信息");
        tvShouhuorenName.setVisibility(View.GONE);
        tvShouhuorenPhone.setText("自提地址：" + result.getProvince() + result.getCity() + result.getDistrict() + result.getAddress());
        tvShouhuorenAddress.setText(getResources().getText(R.string.ziti_shuoming));
        break;
      case "purchase": //采购订单
        llNamePhone.setVisibility(View.GONE);
        tvXinxiDizhi.setText("配送方式");
        tvShouhuorenAddress.setText("发货至云仓");
        break;
    }

    String name = result.getUser_nickname();
    ((TextView) findViewById(R.id.tv_people)).setText(name);
    ImageLoaderV4.getInstance().displayImage(context, result.getAvatar(), imgHeard);
    //根据返回的用户等级来设置图片
    ImageView ivAvatarFrame = findViewById(R.id.iv_level);
    // An unrecognised level leaves the frame image the layout set.
    switch (result.getUser_level()) {
      case "level_40":
        ivAvatarFrame.setImageResource(R.mipmap.mine_vvip_level);
        break;
      case "level_30":
        ivAvatarFrame.setImageResource(R.mipmap.mine_svip_level);
        break;
      case "level_10":
        ivAvatarFrame.setImageResource(R.mipmap.mine_daqu_level);
        break;
      case "level_20":
        ivAvatarFrame.setImageResource(R.mipmap.mine_quyu_level);
        break;
      case "level_50":
        ivAvatarFrame.setImageResource(R.mipmap.mine_vip_level);
        break;
      case "level_60":
        ivAvatarFrame.setImageResource(R.mipmap.mine_putong_level);
        break;
      default:
        break;
    }
  }

  public void setMsg(String msg) {

  }

  @Override
  public void onBackPressed() {
    // Back first closes an open goods dialog instead of leaving the screen.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      return;
    }
    super.onBackPressed();
  }

  /**
   * 展示商品信息的dialog
   *
   * @param itemsBeans 订单商品列表
   */
  private void showGoodsItemDialog(List<OrderGoodsEntity> itemsBeans) {
    // This local list shadows the field; the dialog is created with the list from the first call
    // only, so later calls reuse it with that list.
    List<TransferEntity> commodityList = getP().getCommodityList(itemsBeans);
    if (dialog == null) {
      dialog = new OrderGoodsListDialog(MemberOrderDetailsActivity.this, 1, isFromWechat, commodityList);
    }
    if (dialog.isShowing()) {
      return;
    }
    BaseDialog.safeShow(dialog);
  }

  @OnClick({R.id.tv_more, R.id.ll_order_copy, R.id.ctv_copy})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_more: //展开更多商品
        if (commodityList == null || productAdapter == null) {
          return;
        }
        // subList(0, 3) needs at least three items and gives a view backed by commodityList, e.g.
        // five goods collapse to the first three, and the next click restores all five.
        if ((Boolean) tvMore.getTag()) {
          productAdapter.setNewInstance(commodityList.subList(0, 3));
          tvMore.setTag(false);
          tvMore.setText("展开更多商品");
          imgRight.setImageResource(R.mipmap.icon_order_more_down);
        } else {
          tvMore.setTag(true);
          productAdapter.setNewInstance(commodityList);
          tvMore.setText("点击收起");
          imgRight.setImageResource(R.mipmap.icon_order_more_up);
        }
        break;
      // Both copy views share this branch; it falls through to default, which only breaks.
      case R.id.ctv_copy: //复制
      case R.id.ll_order_copy: //一键复制订单编号
        // Copies whatever tvDingdanbianhao shows, which is the result's getNo() once a result has
        // been applied.
        StringUtils.copy(Utils.getContext(), tvDingdanbianhao.getText().toString());
        ToastUtils.showShortToast("复制成功");
      default:
        break;
    }
  }
}
