/*
 * Connects SureOrderActivity's view fields to the views of its layout and sends clicks on fifteen
 * views to the activity's single onViewClicked method. The constructor looks up each view by
 * resource id under a root view and casts it to the field's type. For each clickable view it also
 * keeps its own reference and installs a debouncing click listener. Those kept references are the
 * state shared with unbind, which nulls each field the constructor set on the activity, detaches
 * every listener and drops the target. Because it drops the target, unbind can run only once.
 */
package com.dorvoria.solbenix.activity.ShoppingCart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.OrderGoodsItemView;

public class SureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind; unbind uses its null value to detect a
   * repeated call.
   */
  private SureOrderActivity target;

  /**
   * References to the clickable views, kept apart from the activity's fields so unbind can still
   * reach them to remove listeners after those fields are nulled; three of them (shimCommit,
   * shimClose, shimingAll) have no activity field at all.
   */
  private View zitiClickView;
  private View kuaidiClickView;
  private View addressClickView;
  private View tongyiCheckClickView;
  private View tongyiXieyiClickView;
  private View commitOrderClickView;
  private View clAddressClickView;
  private View rlDefaultShimingClickView;
  private View rlYouhuiquanClickView;
  private View youhuiquanWaimianClickView;
  private View youhuiquanCloseClickView;
  private View youhuiquanSureClickView;
  private View shimCommitClickView;
  private View shimCloseClickView;
  private View shimingAllClickView;

  /**
   * Searches from the window's decor view, so any id in the activity's window is found; the
   * content view must already be set, otherwise the first required lookup finds nothing and
   * throws.
   */
  public SureOrderActivity_ViewBinding(SureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id makes findRequiredView throw IllegalStateException with
   * the description string in its message, and a view of the wrong class makes castView throw the
   * same way, leaving the activity with only the fields bound up to that point.
   */
  public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one fetched object can both be cast
    // into the activity's field and receive a listener.
    View view;
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one call; the quoted text is used only in error messages.
    target.headerbarview = Utils.findRequiredViewAsType(source, R.id.headerbarview, "field 'headerbarview'", HeaderBarView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvPsfs = Utils.findRequiredViewAsType(source, R.id.tv_psfs, "field 'tvPsfs'", TextView.class);
    // The description names both the field and the method, so an error for a missing tv_ziti
    // points at both uses of the view.
    view = Utils.findRequiredView(source, R.id.tv_ziti, "field 'tvZiti' and method 'onViewClicked'");
    target.tvZiti = Utils.castView(view, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
    // Kept here so unbind can clear this listener even after target.tvZiti has been nulled.
    zitiClickView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable posted to
    // the main thread has run, so a quick double tap reaches onViewClicked once; the anonymous
    // class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler forwards to the same method with the clicked view, so onViewClicked can
        // only tell, for example, tv_ziti from tv_kuaidi by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kuaidi, "field 'tvKuaidi' and method 'onViewClicked'");
    target.tvKuaidi = Utils.castView(view, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    kuaidiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tvLine4'", TextView.class);
    target.tvJineMs = Utils.findRequiredViewAsType(source, R.id.tv_jine_ms, "field 'tvJineMs'", TextView.class);
    target.tvYouhuiquanMs = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_ms, "field 'tvYouhuiquanMs'", TextView.class);
    target.tvYunfeiMs = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_ms, "field 'tvYunfeiMs'", TextView.class);
    target.tvYunfeiZhongliang = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_zhongliang, "field 'tvYunfeiZhongliang'", TextView.class);
    target.tvJinei = Utils.findRequiredViewAsType(source, R.id.tv_jinei, "field 'tvJinei'", TextView.class);
    target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    // A click listener, not a checked-change listener: CompoundButton toggles its state before
    // calling onClick, so onViewClicked sees the new checked value, and setChecked calls made in
    // code do not reach it.
    view = Utils.findRequiredView(source, R.id.check_tongyi, "field 'checkTongyi' and method 'onViewClicked'");
    target.checkTongyi = Utils.castView(view, R.id.check_tongyi, "field 'checkTongyi'", CheckBox.class);
    tongyiCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTongyiOne = Utils.findRequiredViewAsType(source, R.id.tv_tongyi_one, "field 'tvTongyiOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tongyi_xieyi, "field 'tvTongyiXieyi' and method 'onViewClicked'");
    target.tvTongyiXieyi = Utils.castView(view, R.id.tv_tongyi_xieyi, "field 'tvTongyiXieyi'", TextView.class);
    tongyiXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHejiShuom = Utils.findRequiredViewAsType(source, R.id.tv_heji_shuom, "field 'tvHejiShuom'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    // A second tap on the submit view inside the debounce window is dropped, while a tap after the
    // posted re-enable has run calls onViewClicked again.
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tvCommitOrder' and method 'onViewClicked'");
    target.tvCommitOrder = Utils.castView(view, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    commitOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast checks the class, so the layout must declare OrderGoodsItemView, or a subclass of
    // it, for order_goods_item.
    target.goodsItemView = Utils.findRequiredViewAsType(source, R.id.order_goods_item, "field 'goodsItemView'", OrderGoodsItemView.class);
    view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'onViewClicked'");
    target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
    clAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhiyuncang = Utils.findRequiredViewAsType(source, R.id.tv_zhiyuncang, "field 'tvZhiyuncang'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.rlDefaultAddress = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
    target.clDizhi = Utils.findRequiredViewAsType(source, R.id.cl_dizhi, "field 'clDizhi'", ConstraintLayout.class);
    target.tvZitiInfo = Utils.findRequiredViewAsType(source, R.id.tv_ziti_info, "field 'tvZitiInfo'", TextView.class);
    target.tvZitiAddress = Utils.findRequiredViewAsType(source, R.id.tv_ziti_address, "field 'tvZitiAddress'", TextView.class);
    target.tvZitiBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_ziti_beizhu, "field 'tvZitiBeizhu'", TextView.class);
    target.clZiti = Utils.findRequiredViewAsType(source, R.id.cl_ziti, "field 'clZiti'", ConstraintLayout.class);
    target.evZitiname = Utils.findRequiredViewAsType(source, R.id.ev_zitiname, "field 'evZitiname'", EditText.class);
    target.evZitiphone = Utils.findRequiredViewAsType(source, R.id.ev_zitiphone, "field 'evZitiphone'", EditText.class);
    target.llZitixinxi = Utils.findRequiredViewAsType(source, R.id.ll_zitixinxi, "field 'llZitixinxi'", LinearLayout.class);
    target.clMoney = Utils.findRequiredViewAsType(source, R.id.cl_money, "field 'clMoney'", ConstraintLayout.class);
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    target.tvZitiAddressName = Utils.findRequiredViewAsType(source, R.id.tv_ziti_address_name, "field 'tvZitiAddressName'", TextView.class);
    target.tvLinehah = Utils.findRequiredViewAsType(source, R.id.tv_linehah, "field 'tvLinehah'", TextView.class);
    target.tvKeyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tvKeyong'", TextView.class);
    target.clOrderType = Utils.findRequiredViewAsType(source, R.id.cl_order_type, "field 'clOrderType'", ConstraintLayout.class);
    target.flYouhuiquan = Utils.findRequiredViewAsType(source, R.id.fl_youhuiquan, "field 'flYouhuiquan'", FrameLayout.class);
    target.tvNameShiming = Utils.findRequiredViewAsType(source, R.id.tv_name_shiming, "field 'tvNameShiming'", TextView.class);
    target.tvNumShiming = Utils.findRequiredViewAsType(source, R.id.tv_num_shiming, "field 'tvNumShiming'", TextView.class);
    target.clYishiming = Utils.findRequiredViewAsType(source, R.id.cl_yishiming, "field 'clYishiming'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_default_shiming, "field 'rlDefaultShiming' and method 'onViewClicked'");
    target.rlDefaultShiming = Utils.castView(view, R.id.rl_default_shiming, "field 'rlDefaultShiming'", RelativeLayout.class);
    rlDefaultShimingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShimXinxi = Utils.findRequiredViewAsType(source, R.id.ll_shim_xinxi, "field 'llShimXinxi'", LinearLayout.class);
    target.llMmdebi = Utils.findRequiredViewAsType(source, R.id.ll_mmdebi, "field 'llMmdebi'", LinearLayout.class);
    target.tvMmp = Utils.findRequiredViewAsType(source, R.id.tv_mmp, "field 'tvMmp'", TextView.class);
    target.ivYouhuir = Utils.findRequiredViewAsType(source, R.id.iv_youhuir, "field 'ivYouhuir'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_youhuiquan, "field 'rlYouhuiquan' and method 'onViewClicked'");
    target.rlYouhuiquan = Utils.castView(view, R.id.rl_youhuiquan, "field 'rlYouhuiquan'", RelativeLayout.class);
    rlYouhuiquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youhuiquan_waimian, "field 'tvYouhuiquanWaimian' and method 'onViewClicked'");
    target.tvYouhuiquanWaimian = Utils.castView(view, R.id.tv_youhuiquan_waimian, "field 'tvYouhuiquanWaimian'", TextView.class);
    youhuiquanWaimianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youhuiquan_close, "field 'ivYouhuiquanClose' and method 'onViewClicked'");
    target.ivYouhuiquanClose = Utils.castView(view, R.id.iv_youhuiquan_close, "field 'ivYouhuiquanClose'", ImageView.class);
    youhuiquanCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTou = Utils.findRequiredViewAsType(source, R.id.rl_tou, "field 'rlTou'", RelativeLayout.class);
    target.tvLinea = Utils.findRequiredViewAsType(source, R.id.tv_linea, "field 'tvLinea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_youhuiquan_sure, "field 'tvYouhuiquanSure' and method 'onViewClicked'");
    target.tvYouhuiquanSure = Utils.castView(view, R.id.tv_youhuiquan_sure, "field 'tvYouhuiquanSure'", TextView.class);
    youhuiquanSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the RecyclerView is bound here; no adapter or layout manager is attached in this class.
    target.rvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.rv_youhuiquan, "field 'rvYouhuiquan'", RecyclerView.class);
    target.llDefaultYouhuiquan = Utils.findRequiredViewAsType(source, R.id.ll_default_youhuiquan, "field 'llDefaultYouhuiquan'", LinearLayout.class);
    target.evShimName = Utils.findRequiredViewAsType(source, R.id.ev_shim_name, "field 'evShimName'", EditText.class);
    target.evShimNum = Utils.findRequiredViewAsType(source, R.id.ev_shim_num, "field 'evShimNum'", EditText.class);
    target.rlGoshiming = Utils.findRequiredViewAsType(source, R.id.rl_goshiming, "field 'rlGoshiming'", RelativeLayout.class);
    target.tvInfoShim = Utils.findRequiredViewAsType(source, R.id.tv_info_shim, "field 'tvInfoShim'", TextView.class);
    target.tvShuifeiMs = Utils.findRequiredViewAsType(source, R.id.tv_shuifei_ms, "field 'tvShuifeiMs'", TextView.class);
    target.tvShuifei = Utils.findRequiredViewAsType(source, R.id.tv_shuifei, "field 'tvShuifei'", TextView.class);
    // Bound for clicks only: no activity field holds this view, so the description names just the
    // method, and shimCommitClickView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_shim_commit, "method 'onViewClicked'");
    shimCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shim_close, "method 'onViewClicked'");
    shimCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click binding; the order of lookups has no effect on behaviour, since each one stands
    // alone.
    view = Utils.findRequiredView(source, R.id.tv_shiming_all, "method 'onViewClicked'");
    shimingAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target into a local and throws IllegalStateException if it is already null, so a second
   * call fails at once instead of trying to detach listeners from views that were released.
   */
  @Override
  public void unbind() {
    SureOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, the guard above would still
    // reject another call.
    this.target = null;

    // After this block each view field the constructor set on the activity is null, and any
    // activity code that reads one of them afterwards gets null.
    target.headerbarview = null;
    target.tvLine1 = null;
    target.tvPsfs = null;
    target.tvZiti = null;
    target.tvKuaidi = null;
    target.tvInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivJian = null;
    target.tvLine3 = null;
    target.tvLine4 = null;
    target.tvJineMs = null;
    target.tvYouhuiquanMs = null;
    target.tvYunfeiMs = null;
    target.tvYunfeiZhongliang = null;
    target.tvJinei = null;
    target.tvYouhuiquan = null;
    target.tvYunfei = null;
    target.checkTongyi = null;
    target.tvTongyiOne = null;
    target.tvTongyiXieyi = null;
    target.tvHejiShuom = null;
    target.tvHeji = null;
    target.tvCommitOrder = null;
    target.goodsItemView = null;
    target.clAddress = null;
    target.tvZhiyuncang = null;
    target.tvBottom = null;
    target.rlDefaultAddress = null;
    target.clDizhi = null;
    target.tvZitiInfo = null;
    target.tvZitiAddress = null;
    target.tvZitiBeizhu = null;
    target.clZiti = null;
    target.evZitiname = null;
    target.evZitiphone = null;
    target.llZitixinxi = null;
    target.clMoney = null;
    target.llCommon = null;
    target.tvZitiAddressName = null;
    target.tvLinehah = null;
    target.tvKeyong = null;
    target.clOrderType = null;
    target.flYouhuiquan = null;
    target.tvNameShiming = null;
    target.tvNumShiming = null;
    target.clYishiming = null;
    target.rlDefaultShiming = null;
    target.llShimXinxi = null;
    target.llMmdebi = null;
    target.tvMmp = null;
    target.ivYouhuir = null;
    target.rlYouhuiquan = null;
    target.tvYouhuiquanWaimian = null;
    target.ivYouhuiquanClose = null;
    target.rlTou = null;
    target.tvLinea = null;
    target.tvYouhuiquanSure = null;
    target.rvYouhuiquan = null;
    target.llDefaultYouhuiquan = null;
    target.evShimName = null;
    target.evShimNum = null;
    target.rlGoshiming = null;
    target.tvInfoShim = null;
    target.tvShuifeiMs = null;
    target.tvShuifei = null;

    // Removing the listener breaks the link from view to listener to activity that each anonymous
    // listener created by capturing target; nulling the field then releases the view from this
    // binding.
    zitiClickView.setOnClickListener(null);
    zitiClickView = null;
    kuaidiClickView.setOnClickListener(null);
    kuaidiClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    tongyiCheckClickView.setOnClickListener(null);
    tongyiCheckClickView = null;
    tongyiXieyiClickView.setOnClickListener(null);
    tongyiXieyiClickView = null;
    commitOrderClickView.setOnClickListener(null);
    commitOrderClickView = null;
    clAddressClickView.setOnClickListener(null);
    clAddressClickView = null;
    rlDefaultShimingClickView.setOnClickListener(null);
    rlDefaultShimingClickView = null;
    rlYouhuiquanClickView.setOnClickListener(null);
    rlYouhuiquanClickView = null;
    youhuiquanWaimianClickView.setOnClickListener(null);
    youhuiquanWaimianClickView = null;
    youhuiquanCloseClickView.setOnClickListener(null);
    youhuiquanCloseClickView = null;
    youhuiquanSureClickView.setOnClickListener(null);
    youhuiquanSureClickView = null;
    shimCommitClickView.setOnClickListener(null);
    shimCommitClickView = null;
    shimCloseClickView.setOnClickListener(null);
    shimCloseClickView = null;
    // The fifteen clears here must match the fifteen click-view fields set in the constructor; a
    // field left unset there would make its setOnClickListener(null) throw NullPointerException.
    shimingAllClickView.setOnClickListener(null);
    shimingAllClickView = null;
  }
}
