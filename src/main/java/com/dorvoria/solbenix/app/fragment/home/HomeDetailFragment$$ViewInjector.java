/*
 * Connects a HomeDetailFragment to the views of its inflated layout and routes taps to the
 * fragment's two click handlers. inject looks up each view by R.id in source, casts it to the
 * field's declared type and stores it on target; for clickable ids it also installs a listener
 * that forwards to onViewClicked or click. reset clears every field that inject filled, so the
 * fields are non-null only between an inject and the next reset.
 */
package com.dorvoria.solbenix.app.fragment.home;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.NoScrollerWebView;
import com.youth.banner.Banner;

// Generated code from Butter Knife. Do not modify!
public class HomeDetailFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view the fragment passes in, and finder searches it. An id absent from the
   * layout makes findRequiredView throw with the given description, so the layout must hold every
   * id listed here, including the four click-only containers at the end.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener below applies to whichever
    // view was found just before it, so a lookup and its listener must stay together.
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    // castView converts to the field's declared type, for example Banner for banner, so a layout
    // element of another class fails here rather than later when the fragment uses the field.
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // llCollect is both stored and made clickable; the description names both bindings so a failed
    // lookup reports which one needed the view.
    view = finder.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = finder.castView(view, R.id.llCollect, "field 'llCollect'");
    // DebouncingOnClickListener collapses rapid repeated taps before calling doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The tapped view is passed on so onViewClicked can branch on its id; collect and SKU
          // taps share this handler with the back and share containers.
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvAbst, "field 'tvAbst'");
    target.tvAbst = finder.castView(view, R.id.tvAbst, "field 'tvAbst'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.tvSku, "field 'tvSku'");
    target.tvSku = finder.castView(view, R.id.tvSku, "field 'tvSku'");
    view = finder.findRequiredView(source, R.id.rlSkuSelect, "field 'rlSkuSelect' and method 'onViewClicked'");
    target.rlSkuSelect = finder.castView(view, R.id.rlSkuSelect, "field 'rlSkuSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    // The field name differs from the id: the view with id wvDetail is stored in mWebView.
    view = finder.findRequiredView(source, R.id.wvDetail, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wvDetail, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.ivBackTop, "field 'ivBackTop'");
    target.ivBackTop = finder.castView(view, R.id.ivBackTop, "field 'ivBackTop'");
    view = finder.findRequiredView(source, R.id.ivBackAlpha, "field 'ivBackAlpha'");
    target.ivBackAlpha = finder.castView(view, R.id.ivBackAlpha, "field 'ivBackAlpha'");
    view = finder.findRequiredView(source, R.id.ivShareAlpha, "field 'ivShareAlpha'");
    target.ivShareAlpha = finder.castView(view, R.id.ivShareAlpha, "field 'ivShareAlpha'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.ivUnChecked, "field 'ivUnChecked'");
    target.ivUnChecked = finder.castView(view, R.id.ivUnChecked, "field 'ivUnChecked'");
    view = finder.findRequiredView(source, R.id.ivChecked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.ivChecked, "field 'ivChecked'");
    view = finder.findRequiredView(source, R.id.tvCurrentNums, "field 'tvCurrentNums'");
    target.tvCurrentNums = finder.castView(view, R.id.tvCurrentNums, "field 'tvCurrentNums'");
    view = finder.findRequiredView(source, R.id.tvTotalImageNums, "field 'tvTotalImageNums'");
    target.tvTotalImageNums = finder.castView(view, R.id.tvTotalImageNums, "field 'tvTotalImageNums'");
    view = finder.findRequiredView(source, R.id.tvCartNums, "field 'tvCartNums'");
    target.tvCartNums = finder.castView(view, R.id.tvCartNums, "field 'tvCartNums'");
    view = finder.findRequiredView(source, R.id.llCartNums, "field 'llCartNums'");
    target.llCartNums = finder.castView(view, R.id.llCartNums, "field 'llCartNums'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.llTopSlide, "field 'llTopSlide'");
    target.llTopSlide = finder.castView(view, R.id.llTopSlide, "field 'llTopSlide'");
    // llCart, llBuy and llAddCart are routed to click instead of onViewClicked, matching the split
    // between the fragment's two handlers.
    view = finder.findRequiredView(source, R.id.llCart, "field 'llCart' and method 'click'");
    target.llCart = finder.castView(view, R.id.llCart, "field 'llCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.llBuy, "field 'llBuy' and method 'click'");
    target.llBuy = finder.castView(view, R.id.llBuy, "field 'llBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvBuy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tvBuy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.llAddCart, "field 'llAddCart' and method 'click'");
    target.llAddCart = finder.castView(view, R.id.llAddCart, "field 'llAddCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart'");
    target.tvAddCart = finder.castView(view, R.id.tvAddCart, "field 'tvAddCart'");
    // llBack, llShare, llBackAlpha and llShareAlpha get a listener but no field, so reset has
    // nothing to clear for them and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.llShare, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.llBackAlpha, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    // Last binding. Because lookups run in order and throw on an absent id, a failure partway
    // leaves the earlier fields already assigned.
    view = finder.findRequiredView(source, R.id.llShareAlpha, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
  }

  /**
   * Nulls each of the 31 fields assigned in inject so the fragment stops holding views once its
   * layout is gone; listeners set in inject are left on the views. Any use of these fields after
   * this and before the next inject sees null.
   */
  @Override public void reset(T target) {
    target.banner = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.llCollect = null;
    target.tvAbst = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSelect = null;
    target.tvSku = null;
    target.rlSkuSelect = null;
    target.mWebView = null;
    target.svContent = null;
    target.ivBackTop = null;
    target.ivBackAlpha = null;
    target.ivShareAlpha = null;
    target.rlBottom = null;
    target.rlContent = null;
    target.ivUnChecked = null;
    target.ivChecked = null;
    target.tvCurrentNums = null;
    target.tvTotalImageNums = null;
    target.tvCartNums = null;
    target.llCartNums = null;
    target.topMenuTextTitle = null;
    target.llTopSlide = null;
    target.llCart = null;
    target.llBuy = null;
    target.tvBuy = null;
    target.llAddCart = null;
    target.tvAddCart = null;
  }
}
