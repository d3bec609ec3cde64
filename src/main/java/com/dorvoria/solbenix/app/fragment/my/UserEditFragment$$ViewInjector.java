/*
 * Puts the views of the user edit screen into fields of a UserEditFragment and attaches its click
 * handlers. inject works through each id in turn: it looks the view up in source with the finder,
 * casts it to the field's type, and stores it on target. For ids that also have a handler, it
 * attaches a debouncing listener that calls clickItem, onViewClicked or clickChooseSex on the
 * target. reset clears those fields again; the fragment calls it through ButterKnife.reset in
 * onDestroyView, so it always follows inject.
 */
package com.dorvoria.solbenix.app.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class UserEditFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.my.UserEditFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id stops inject with an error that quotes the
   * description string. castView fails the same way when the view has a different class.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused so that one lookup serves both the field and the listener for ids
    // that have both.
    view = (View) finder.findRequiredView(source, R.id.rlInfo, "field 'rlInfo' and method 'clickItem'");
    target.rlInfo = (RelativeLayout) finder.castView(view, R.id.rlInfo, "field 'rlInfo'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches clickItem
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickItem(p0);
        }
      });
    target.topMenuTextTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // iv_back and toprightbtn both go to onViewClicked, which tells them apart by the id of p0.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (LinearLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onViewClicked'");
    target.toprightbtn = (TextView) finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.ivAvatar = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'"), R.id.ivAvatar, "field 'ivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.rlUserName, "field 'rlUserName' and method 'clickItem'");
    target.rlUserName = (RelativeLayout) finder.castView(view, R.id.rlUserName, "field 'rlUserName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickItem(p0);
        }
      });
    // rlBirth gets no listener here; the fragment's setDatePicker installs its own click and focus
    // listeners on it.
    target.rlBirth = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlBirth, "field 'rlBirth'"), R.id.rlBirth, "field 'rlBirth'");
    target.tvBirth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBirth, "field 'tvBirth'"), R.id.tvBirth, "field 'tvBirth'");
    target.tvSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'"), R.id.tvSex, "field 'tvSex'");
    target.tvTel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'"), R.id.tvTel, "field 'tvTel'");
    target.ivTelRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTelRight, "field 'ivTelRight'"), R.id.ivTelRight, "field 'ivTelRight'");
    target.rlTel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTel, "field 'rlTel'"), R.id.rlTel, "field 'rlTel'");
    view = (View) finder.findRequiredView(source, R.id.rlUpdatePwd, "field 'rlUpdatePwd' and method 'clickItem'");
    target.rlUpdatePwd = (RelativeLayout) finder.castView(view, R.id.rlUpdatePwd, "field 'rlUpdatePwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickItem(p0);
        }
      });
    // rlSex has a handler but no field, so reset has nothing to clear for it. clickChooseSex takes
    // no argument, so p0 is dropped.
    view = (View) finder.findRequiredView(source, R.id.rlSex, "method 'clickChooseSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickChooseSex();
        }
      });
  }

  /**
   * Nulls exactly the fourteen fields that inject assigned. The listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.rlInfo = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.toprightbtn = null;
    target.tvUserName = null;
    target.ivAvatar = null;
    target.rlUserName = null;
    target.rlBirth = null;
    target.tvBirth = null;
    target.tvSex = null;
    target.tvTel = null;
    target.ivTelRight = null;
    target.rlTel = null;
    target.rlUpdatePwd = null;
  }
}
