/*
 * Connects the views of an order-confirmation screen layout to the fields of a
 * SureOrderV2Activity, and routes taps on twelve of those views into the activity's single OnClick
 * method, following the ButterKnife Unbinder contract. The constructor does every lookup in one
 * pass over the given root view. It assigns each match to a field on the target and registers
 * debounced click listeners, also keeping each clickable view in this object's own fields. unbind
 * clears every target field, then detaches and drops each stored listener view. It may run at most
 * once after construction, typically when the activity is torn down.
 */
package com.dorvoria.solbenix.activity.buy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

/**
 * Holds two kinds of state: the activity being bound, and a private reference to each view that
 * got a click listener, so those listeners can still be removed after the activity's own fields
 * are nulled.
 */
public class SureOrderV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats the null value as its marker that
   * the bindings were already cleared.
   */
  private SureOrderV2Activity target;

  /**
   * Kept so unbind can call setOnClickListener(null) on this view; the same object is also stored
   * on the target as rlDistribution, but unbind clears that field before it reaches the listeners.
   */
  private View rlDistributionView;

  private View rlShopaholicEmptyView;

  private View rlOverseasShoppingView;

  private View clAddressView;

  private View rlEmptyAddressView;

  private View rlSelectCouponsView;

  private View rlByPickupView;

  private View tvPickupCountView;

  private View tvSubmitOrderView;

  private View ivAddCheckView;

  /**
   * Unlike the other listener views, the agreement and refresh views have no field on the
   * activity, so this reference is the only handle unbind has for detaching their listeners.
   */
  private View tvAgreementView;

  private View tvRefreshView;

  /**
   * Convenience form for an activity: it searches the whole window, starting from the decor view.
   * The layout must already be set on the activity, otherwise the required lookups find nothing
   * and throw.
   */
  public SureOrderV2Activity_ViewBinding(SureOrderV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order. A missing view, or one of the wrong class, stops the constructor
   * with an exception from Utils that names the field or method from the description string, and
   * fields assigned before that point stay set on the target.
   */
  public SureOrderV2Activity_ViewBinding(final SureOrderV2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the result to the given class
    // in one call; the quoted text is used only in the error message when the lookup fails.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderBarView.class);
    target.statusView = Utils.findRequiredViewAsType(source, 2131297944, "field 'statusView'", MultipleStatusView.class);
    target.rgSettlement = Utils.findRequiredViewAsType(source, R.id.rg_settlement, "field 'rgSettlement'", RadioGroup.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.rbDistribution = Utils.findRequiredViewAsType(source, R.id.rb_distribution, "field 'rbDistribution'", RadioButton.class);
    target.rbPickup = Utils.findRequiredViewAsType(source, R.id.rb_pickup, "field 'rbPickup'", RadioButton.class);
    target.llVipPreference = Utils.findRequiredViewAsType(source, R.id.ll_vipPreference, "field 'llVipPreference'", LinearLayoutCompat.class);
    target.rvVipGoods = Utils.findRequiredViewAsType(source, R.id.rv_vipGoods, "field 'rvVipGoods'", RecyclerView.class);
    target.rlStorage = Utils.findRequiredViewAsType(source, R.id.rl_storage, "field 'rlStorage'", RelativeLayout.class);
    // Scratch variable reused for each clickable view: it holds the raw lookup result so the same
    // object can be cast into the target field, remembered here, and given a listener.
    View view;
    // The description names both the field and the method because this view serves both, so a
    // failure message tells which binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_distribution, "field 'rlDistribution' and method 'OnClick'");
    // castView checks the found view against RelativeLayout and throws if the layout declares a
    // different widget class under this id.
    target.rlDistribution = Utils.castView(view, R.id.rl_distribution, "field 'rlDistribution'", RelativeLayout.class);
    rlDistributionView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same OnClick and passes itself as p0, so the
        // activity must tell the taps apart by the view it receives, such as by its id.
        target.OnClick(p0);
      }
    });
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopaholic_empty, "field 'rlShopaholicEmpty' and method 'OnClick'");
    target.rlShopaholicEmpty = Utils.castView(view, R.id.rl_shopaholic_empty, "field 'rlShopaholicEmpty'", RelativeLayout.class);
    rlShopaholicEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_overseas_shopping, "field 'rlOverseasShopping' and method 'OnClick'");
    target.rlOverseasShopping = Utils.castView(view, R.id.rl_overseas_shopping, "field 'rlOverseasShopping'", RelativeLayout.class);
    rlOverseasShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'OnClick'");
    // The field is typed LinearLayout, so castView accepts this id only if the layout declares it
    // as a LinearLayout or a subclass of it.
    target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", LinearLayout.class);
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_detailsAddress, "field 'tvDetailsAddress'", TextView.class);
    target.clInvite = Utils.findRequiredViewAsType(source, R.id.cl_invite, "field 'clInvite'", ConstraintLayout.class);
    target.tvInviteAddress = Utils.findRequiredViewAsType(source, R.id.tv_inviteAddress, "field 'tvInviteAddress'", TextView.class);
    target.tvWorkingTime = Utils.findRequiredViewAsType(source, R.id.tv_workingTime, "field 'tvWorkingTime'", TextView.class);
    target.tvInviteRemark = Utils.findRequiredViewAsType(source, R.id.tv_inviteRemark, "field 'tvInviteRemark'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_emptyAddress, "field 'rlEmptyAddress' and method 'OnClick'");
    target.rlEmptyAddress = Utils.castView(view, R.id.rl_emptyAddress, "field 'rlEmptyAddress'", RelativeLayout.class);
    rlEmptyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selectCoupons, "field 'rlSelectCoupons' and method 'OnClick'");
    target.rlSelectCoupons = Utils.castView(view, R.id.rl_selectCoupons, "field 'rlSelectCoupons'", RelativeLayout.class);
    rlSelectCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_by_pickup, "field 'rlByPickup' and method 'OnClick'");
    target.rlByPickup = Utils.castView(view, R.id.rl_by_pickup, "field 'rlByPickup'", RelativeLayout.class);
    rlByPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rlPickupRv = Utils.findRequiredViewAsType(source, R.id.rl_pickup_rv, "field 'rlPickupRv'", RelativeLayout.class);
    // findRequiredView without a type returns a plain View, so viewSpace, and viewLine66 further
    // down, accept any widget class the layout uses.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    view = Utils.findRequiredView(source, R.id.tv_pickup_count, "field 'tvPickupCount' and method 'OnClick'");
    target.tvPickupCount = Utils.castView(view, R.id.tv_pickup_count, "field 'tvPickupCount'", TextView.class);
    tvPickupCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvPickup = Utils.findRequiredViewAsType(source, R.id.rv_pickup, "field 'rvPickup'", RecyclerView.class);
    target.tvSelectCoupons = Utils.findRequiredViewAsType(source, R.id.tv_selectCoupons, "field 'tvSelectCoupons'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_couponAmount, "field 'tvCouponAmount'", TextView.class);
    target.rlTax = Utils.findRequiredViewAsType(source, R.id.rl_tax, "field 'rlTax'", RelativeLayout.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.rlOverseasShoppingHint = Utils.findRequiredViewAsType(source, R.id.rl_overseas_shopping_hint, "field 'rlOverseasShoppingHint'", RelativeLayout.class);
    target.tvOverseasShoppingHint = Utils.findRequiredViewAsType(source, R.id.tv_overseas_shoppingHint, "field 'tvOverseasShoppingHint'", TextView.class);
    target.cbConsent = Utils.findRequiredViewAsType(source, R.id.cb_consent, "field 'cbConsent'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'OnClick'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvInvitePlace = Utils.findRequiredViewAsType(source, R.id.tv_invite_place, "field 'tvInvitePlace'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.imgOrderClick = Utils.findRequiredViewAsType(source, R.id.img_order_click, "field 'imgOrderClick'", ImageView.class);
    target.viewLine66 = Utils.findRequiredView(source, R.id.view_line_66, "field 'viewLine66'");
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.img_add_img = Utils.findRequiredViewAsType(source, R.id.img_add_img, "field 'img_add_img'", ImageView.class);
    target.tv_add_name = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tv_add_name'", TextView.class);
    target.tv_add_type = Utils.findRequiredViewAsType(source, R.id.tv_add_type, "field 'tv_add_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_check, "field 'iv_add_check' and method 'OnClick'");
    target.iv_add_check = Utils.castView(view, R.id.iv_add_check, "field 'iv_add_check'", ImageView.class);
    ivAddCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_add_price = Utils.findRequiredViewAsType(source, R.id.tv_add_price, "field 'tv_add_price'", TextView.class);
    target.tv_add_old_price = Utils.findRequiredViewAsType(source, R.id.tv_add_old_price, "field 'tv_add_old_price'", TextView.class);
    // Bound only for its click: the description names just the method and nothing is written to
    // the activity, so the activity holds no reference to this view.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same pattern as the agreement view: only the listener is attached, yet the lookup still
    // throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'OnClick'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and this object's listener views; after it returns, this
   * binding cannot be reused.
   */
  @Override
  public void unbind() {
    // Read into a local first so the field can be nulled before the rest of the work, which makes
    // any later call fail at the check below.
    SureOrderV2Activity target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing, so callers must pair
    // each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field; a field added to the binding needs a matching null
    // here, or its view reference outlives unbind.
    target.headerView = null;
    target.statusView = null;
    target.rgSettlement = null;
    target.flSelect = null;
    target.rbDistribution = null;
    target.rbPickup = null;
    target.llVipPreference = null;
    target.rvVipGoods = null;
    target.rlStorage = null;
    target.rlDistribution = null;
    target.tvDistribution = null;
    target.rlShopaholicEmpty = null;
    target.rlOverseasShopping = null;
    target.tvRealName = null;
    target.tvIdNumber = null;
    target.clAddress = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvDetailsAddress = null;
    target.clInvite = null;
    target.tvInviteAddress = null;
    target.tvWorkingTime = null;
    target.tvInviteRemark = null;
    target.etName = null;
    target.etPhone = null;
    target.rlEmptyAddress = null;
    target.rlSelectCoupons = null;
    target.rlIntegral = null;
    target.rlCoupons = null;
    target.rlByPickup = null;
    target.tvIntegral = null;
    target.rvGoods = null;
    target.rlPickupRv = null;
    target.viewSpace = null;
    target.tvPickupCount = null;
    target.rvPickup = null;
    target.tvSelectCoupons = null;
    target.tvAmount = null;
    target.tvCouponAmount = null;
    target.rlTax = null;
    target.tvTax = null;
    target.tvFreight = null;
    target.rlOverseasShoppingHint = null;
    target.tvOverseasShoppingHint = null;
    target.cbConsent = null;
    target.tvTotalPrice = null;
    target.tvSubmitOrder = null;
    target.tvPlace = null;
    target.tvInvitePlace = null;
    target.llTop = null;
    target.tvTitleName = null;
    target.tvSubTitle = null;
    target.imgOrderClick = null;
    target.viewLine66 = null;
    target.ll_add = null;
    target.img_add_img = null;
    target.tv_add_name = null;
    target.tv_add_type = null;
    target.iv_add_check = null;
    target.tv_add_price = null;
    target.tv_add_old_price = null;

    // Listeners are detached through this object's own references because the target fields were
    // nulled above and two of these views never had one. After this, the views no longer hold the
    // anonymous listeners that capture the activity.
    rlDistributionView.setOnClickListener(null);
    rlDistributionView = null;
    rlShopaholicEmptyView.setOnClickListener(null);
    rlShopaholicEmptyView = null;
    rlOverseasShoppingView.setOnClickListener(null);
    rlOverseasShoppingView = null;
    clAddressView.setOnClickListener(null);
    clAddressView = null;
    rlEmptyAddressView.setOnClickListener(null);
    rlEmptyAddressView = null;
    rlSelectCouponsView.setOnClickListener(null);
    rlSelectCouponsView = null;
    rlByPickupView.setOnClickListener(null);
    rlByPickupView = null;
    tvPickupCountView.setOnClickListener(null);
    tvPickupCountView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    ivAddCheckView.setOnClickListener(null);
    ivAddCheckView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
