/*
 * Binds the views of ForgetPwdFragment and wires up its clicks. inject looks up six ids in the
 * source and stores them on the fragment's fields. Clicks on the back icon, the clear icon and the
 * next button all go to the fragment's single onViewClicked, which switches on the view id. reset
 * nulls every field, so nothing holds the old views after onDestroyView.
 */
package com.dorvoria.solbenix.app.fragment.passport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class ForgetPwdFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.passport.ForgetPwdFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The debouncing listener drops a click that comes right after another one. A double tap on
    // these three views therefore fires onViewClicked only once; on the next button, a second call
    // would send a second SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etTel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.etTel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTel, "field 'rlTel'");
    target.rlTel = finder.castView(view, R.id.rlTel, "field 'rlTel'");
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onViewClicked'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewLineTel, "field 'viewLineTel'");
    // Stored as a plain View without a cast, because the field is declared as View and only its
    // background colour is changed.
    target.viewLineTel = view;
  }

  @Override public void reset(T target) {
    target.ivBack = null;
    target.etTel = null;
    target.ivDel = null;
    target.rlTel = null;
    target.llNext = null;
    target.viewLineTel = null;
  }
}
