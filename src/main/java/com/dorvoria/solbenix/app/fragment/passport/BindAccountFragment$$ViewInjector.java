/*
 * Binds the views of the inflated layout into BindAccountFragment's fields and wires its click
 * handlers, then releases them again. inject looks up each id under source through the Finder,
 * casts it to the field's type and stores it on the target. For clickable ids it also installs a
 * debouncing listener that forwards the click to the fragment. reset nulls every field that inject
 * assigned, so it only makes sense after inject; the fragment reaches it through ButterKnife.reset
 * in onDestroyView.
 */
package com.dorvoria.solbenix.app.fragment.passport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * T is bounded by BindAccountFragment, so the field writes and handler calls below compile against
 * that fragment's package-visible members.
 */
public class BindAccountFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.passport.BindAccountFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: a missing id fails at once, and the quoted description names the
   * field or method that needed the view. Each view is stored in its field before its listener is
   * set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etTel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.etTel, "field 'etTel'");
    // ivDel, llGetCode, tvShow, rlLevel and llRegister all route to the single
    // onViewClicked(View), which tells them apart by view.getId(). Each listener therefore passes
    // its clicked view p0 through unchanged.
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from such a
    // listener is still being handled, so two taps in the same burst produce one handler call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlTel, "field 'rlTel'");
    target.rlTel = finder.castView(view, R.id.rlTel, "field 'rlTel'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.llGetCode, "field 'llGetCode' and method 'onViewClicked'");
    target.llGetCode = finder.castView(view, R.id.llGetCode, "field 'llGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlCode, "field 'rlCode'");
    target.rlCode = finder.castView(view, R.id.rlCode, "field 'rlCode'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'onViewClicked'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlPwd, "field 'rlPwd'");
    target.rlPwd = finder.castView(view, R.id.rlPwd, "field 'rlPwd'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.rlLevel, "field 'rlLevel' and method 'onViewClicked'");
    target.rlLevel = finder.castView(view, R.id.rlLevel, "field 'rlLevel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etInviteTel, "field 'etInviteTel'");
    target.etInviteTel = finder.castView(view, R.id.etInviteTel, "field 'etInviteTel'");
    view = finder.findRequiredView(source, R.id.rlInvite, "field 'rlInvite'");
    target.rlInvite = finder.castView(view, R.id.rlInvite, "field 'rlInvite'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.rlName, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rlName, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.llRegister, "field 'llRegister' and method 'onViewClicked'");
    target.llRegister = finder.castView(view, R.id.llRegister, "field 'llRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivChecked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.ivChecked, "field 'ivChecked'");
    // tvAggrement is both stored and wired, but its listener calls clickAgree, which takes no
    // view.
    view = finder.findRequiredView(source, R.id.tvAggrement, "field 'tvAggrement' and method 'clickAgree'");
    target.tvAggrement = finder.castView(view, R.id.tvAggrement, "field 'tvAggrement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickAgree();
        }
      });
    // The five underline views are plain View fields, so they are assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.viewLineTel, "field 'viewLineTel'");
    target.viewLineTel = view;
    view = finder.findRequiredView(source, R.id.viewLineCode, "field 'viewLineCode'");
    target.viewLineCode = view;
    view = finder.findRequiredView(source, R.id.viewLinePwd, "field 'viewLinePwd'");
    target.viewLinePwd = view;
    view = finder.findRequiredView(source, R.id.viewLineInviteTel, "field 'viewLineInviteTel'");
    target.viewLineInviteTel = view;
    view = finder.findRequiredView(source, R.id.viewLineRealName, "field 'viewLineRealName'");
    target.viewLineRealName = view;
    // ivBack and llChecked get listeners but no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickBack();
        }
      });
    // llChecked goes to the no-argument onViewClicked overload, which toggles the agreement flag,
    // and not to the View-taking dispatcher.
    view = finder.findRequiredView(source, R.id.llChecked, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls the same fields that inject set. Listeners stay attached to the old views, and every
   * field read after this point is null until inject runs again.
   */
  @Override public void reset(T target) {
    target.etTel = null;
    target.ivDel = null;
    target.rlTel = null;
    target.etCode = null;
    target.tvCode = null;
    target.llGetCode = null;
    target.rlCode = null;
    target.etPwd = null;
    target.tvShow = null;
    target.rlPwd = null;
    target.tvLevel = null;
    target.rlLevel = null;
    target.etInviteTel = null;
    target.rlInvite = null;
    target.etName = null;
    target.rlName = null;
    target.llRegister = null;
    target.ivChecked = null;
    target.tvAggrement = null;
    target.viewLineTel = null;
    target.viewLineCode = null;
    target.viewLinePwd = null;
    target.viewLineInviteTel = null;
    target.viewLineRealName = null;
  }
}
