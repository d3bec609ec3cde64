/*
 * Binds the login screen's views to the fields of a LoginFragment, wires their clicks to its
 * handlers, and clears those fields again later. inject goes through the layout one id at a time.
 * Each lookup fails at once if the id is missing from source, and each cast fails if the view has
 * another type, so the layout and the fragment's fields must match. Clickable views get a
 * debouncing listener that calls back into the target. reset only nulls the field references and
 * leaves the listeners on the views.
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
 * Generic in T, bounded by LoginFragment, so the same injector also serves subclasses that keep
 * these fields.
 */
public class LoginFragment$$ViewInjector<T extends LoginFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvPwdLogin = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPwdLogin, "field 'tvPwdLogin'"), R.id.tvPwdLogin, "field 'tvPwdLogin'");
    target.viewPwdLogin = (View) finder.findRequiredView(source, R.id.viewPwdLogin, "field 'viewPwdLogin'");
    target.tvFastLogin = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvFastLogin, "field 'tvFastLogin'"), R.id.tvFastLogin, "field 'tvFastLogin'");
    target.viewFastLogin = (View) finder.findRequiredView(source, R.id.viewFastLogin, "field 'viewFastLogin'");
    target.etTel = (EditText) finder.castView(finder.findRequiredView(source, R.id.etTel, "field 'etTel'"), R.id.etTel, "field 'etTel'");
    // One local is reused for each view that needs both a field and a click listener, so the
    // listener is attached to the same view just stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = (ImageView) finder.castView(view, R.id.ivDel, "field 'ivDel'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, and forwards the rest to doClick.
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    target.rlTel = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlTel, "field 'rlTel'"), R.id.rlTel, "field 'rlTel'");
    target.etPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'"), R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'onViewClicked'");
    target.tvShow = (TextView) finder.castView(view, R.id.tvShow, "field 'tvShow'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    target.rlPwd = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlPwd, "field 'rlPwd'"), R.id.rlPwd, "field 'rlPwd'");
    target.etCode = (EditText) finder.castView(finder.findRequiredView(source, R.id.etCode, "field 'etCode'"), R.id.etCode, "field 'etCode'");
    target.tvCode = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'"), R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.llGetCode, "field 'llGetCode' and method 'onViewClicked'");
    target.llGetCode = (LinearLayout) finder.castView(view, R.id.llGetCode, "field 'llGetCode'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    target.rlCode = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCode, "field 'rlCode'"), R.id.rlCode, "field 'rlCode'");
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = (TextView) finder.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = (LinearLayout) finder.castView(view, R.id.llLogin, "field 'llLogin'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    target.viewLine = (View) finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLineCode = (View) finder.findRequiredView(source, R.id.viewLineCode, "field 'viewLineCode'");
    // Back and register are routed to click, not onViewClicked, so the two handlers' switches must
    // keep their id sets apart.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'click'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGoRegister, "field 'tvGoRegister' and method 'click'");
    target.tvGoRegister = (TextView) finder.castView(view, R.id.tvGoRegister, "field 'tvGoRegister'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    target.viewLineTel = (View) finder.findRequiredView(source, R.id.viewLineTel, "field 'viewLineTel'");
    view = finder.findRequiredView(source, R.id.tvGoThirdLogin, "field 'tvGoThirdLogin' and method 'onViewClicked'");
    target.tvGoThirdLogin = (TextView) finder.castView(view, R.id.tvGoThirdLogin, "field 'tvGoThirdLogin'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The third-party login view calls the no-argument onViewClicked overload, while every
        // other entry passes the clicked View.
        @Override public void doClick(
          View view) {
          target.onViewClicked();
        }
      });
    // The two mode tabs have no field and are looked up only to attach listeners, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llPwdLogin, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.llFastLogin, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Called once the fragment's views are torn down. Nulling every bound field stops the fragment
   * from holding the old view tree, but the click listeners stay attached to those views.
   */
  @Override
  public void reset(T target) {
    target.tvPwdLogin = null;
    target.viewPwdLogin = null;
    target.tvFastLogin = null;
    target.viewFastLogin = null;
    target.etTel = null;
    target.ivDel = null;
    target.rlTel = null;
    target.etPwd = null;
    target.tvShow = null;
    target.rlPwd = null;
    target.etCode = null;
    target.tvCode = null;
    target.llGetCode = null;
    target.rlCode = null;
    target.tvForgetPwd = null;
    target.llLogin = null;
    target.viewLine = null;
    target.viewLineCode = null;
    target.ivBack = null;
    target.tvGoRegister = null;
    target.viewLineTel = null;
    target.tvGoThirdLogin = null;
  }
}
