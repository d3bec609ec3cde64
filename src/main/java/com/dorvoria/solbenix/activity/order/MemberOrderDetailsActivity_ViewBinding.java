/*
 * Connects each view of the order-details layout to its field on MemberOrderDetailsActivity, and
 * sends clicks on three views to the activity's onViewClicked. The constructor does every lookup
 * under one root view. It fills each field in turn and attaches debouncing listeners to tv_more,
 * ctv_copy and ll_order_copy. Each required lookup fails with an exception if the id is missing or
 * the view has another type, so the layout must hold every id used here. unbind undoes the work
 * once: it nulls every field and detaches the three listeners.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class MemberOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Setting it to null in unbind marks the bindings as
   * cleared, so a second unbind can be detected.
   */
  private MemberOrderDetailsActivity target;

  /**
   * These three views are kept only so unbind can remove their listeners. ctv_copy and
   * ll_order_copy have no field on the activity, so these are the only references to them.
   */
  private View tvMoreView;

  private View ctvCopyView;

  private View llOrderCopyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs, or the required lookups will fail.
   */
  public MemberOrderDetailsActivity_ViewBinding(MemberOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberOrderDetailsActivity_ViewBinding(final MemberOrderDetailsActivity target,
      View source) {
    this.target = target;

    // The quoted description only names the field or method in the exception thrown when the view
    // is absent or cannot be cast to the given class.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusSm = Utils.findRequiredViewAsType(source, R.id.tv_status_sm, "field 'tvStatusSm'", TextView.class);
    target.tvShouhuorenName = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_name, "field 'tvShouhuorenName'", TextView.class);
    target.tvShouhuorenPhone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_phone, "field 'tvShouhuorenPhone'", TextView.class);
    target.tvShouhuorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_address, "field 'tvShouhuorenAddress'", TextView.class);
    target.tvLoanIncom = Utils.findRequiredViewAsType(source, R.id.tv_loan_income, "field 'tvLoanIncom'", TextView.class);
    target.tvMyPayment = Utils.findRequiredViewAsType(source, R.id.tv_my_payment, "field 'tvMyPayment'", TextView.class);
    target.tvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'tvExpenditure'", TextView.class);
    target.rvOfenxiang = Utils.findRequiredViewAsType(source, R.id.rv_ofenxiang, "field 'rvOfenxiang'", RelativeLayout.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.tvDingdanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanbianhao, "field 'tvDingdanbianhao'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'", TextView.class);
    target.tvDingdanLeixing = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_leixing, "field 'tvDingdanLeixing'", TextView.class);
    target.tvZhifuFangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifu_fangshi, "field 'tvZhifuFangshi'", TextView.class);
    target.llNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'llNamePhone'", LinearLayout.class);
    target.tvXinxiDizhi = Utils.findRequiredViewAsType(source, R.id.tv_xinxi_dizhi, "field 'tvXinxiDizhi'", TextView.class);
    target.tvHuankuan = Utils.findRequiredViewAsType(source, R.id.tv_huankuan, "field 'tvHuankuan'", TextView.class);
    target.rvHuankuan = Utils.findRequiredViewAsType(source, R.id.rv_huankuan, "field 'rvHuankuan'", RelativeLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvKouchushouyi = Utils.findRequiredViewAsType(source, R.id.tv_kouchushouyi, "field 'tvKouchushouyi'", TextView.class);
    target.rvKouchushouyi = Utils.findRequiredViewAsType(source, R.id.rv_kouchushouyi, "field 'rvKouchushouyi'", RelativeLayout.class);
    target.rlHKSY = Utils.findRequiredViewAsType(source, R.id.rl_hksy, "field 'rlHKSY'", RelativeLayout.class);
    target.tvHuokuanshouyi = Utils.findRequiredViewAsType(source, R.id.tv_huokuanshouyi, "field 'tvHuokuanshouyi'", TextView.class);
    target.tvOrderFromLive = Utils.findRequiredViewAsType(source, R.id.tv_order_from_live, "field 'tvOrderFromLive'", TextView.class);
    target.tvMyPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_payment_title, "field 'tvMyPaymentTitle'", TextView.class);
    target.tvHKSYTitle = Utils.findRequiredViewAsType(source, R.id.tv_huokuanshouyi_title, "field 'tvHKSYTitle'", TextView.class);
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llMore'", LinearLayout.class);
    // One local is reused for the three views that get click listeners, each of which is also
    // saved in its own field.
    View view;
    // tv_more both fills a field and gets a listener, so it is found once without a type and then
    // cast separately. The view itself is what gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener suppresses a second click delivered in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same activity method with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    // Only a listener is bound here, with no activity field, which is why the description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.ctv_copy, "method 'onViewClicked'");
    ctvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_copy, "method 'onViewClicked'");
    llOrderCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the member can be nulled first and the old reference can
    // still be used for clearing.
    MemberOrderDetailsActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.tvStatus = null;
    target.tvStatusSm = null;
    target.tvShouhuorenName = null;
    target.tvShouhuorenPhone = null;
    target.tvShouhuorenAddress = null;
    target.tvLoanIncom = null;
    target.tvMyPayment = null;
    target.tvExpenditure = null;
    target.rvOfenxiang = null;
    target.tvHeji = null;
    target.tvDingdanbianhao = null;
    target.tvXiadanTime = null;
    target.tvDingdanLeixing = null;
    target.tvZhifuFangshi = null;
    target.llNamePhone = null;
    target.tvXinxiDizhi = null;
    target.tvHuankuan = null;
    target.rvHuankuan = null;
    target.llAddress = null;
    target.tvPeople = null;
    target.ivLevel = null;
    target.tvKouchushouyi = null;
    target.rvKouchushouyi = null;
    target.rlHKSY = null;
    target.tvHuokuanshouyi = null;
    target.tvOrderFromLive = null;
    target.tvMyPaymentTitle = null;
    target.tvHKSYTitle = null;
    target.llIncome = null;
    target.rvMember = null;
    target.imgHeard = null;
    target.llMore = null;
    target.tvMore = null;
    target.imgRight = null;
    target.rvLabel = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable after unbind.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ctvCopyView.setOnClickListener(null);
    ctvCopyView = null;
    llOrderCopyView.setOnClickListener(null);
    llOrderCopyView = null;
  }
}
