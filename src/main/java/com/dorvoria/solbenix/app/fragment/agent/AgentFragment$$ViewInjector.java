/*
 * Binds AgentFragment's view fields to the views of its layout and routes clicks on two of those
 * views to its onViewClicked method. inject finds each view in source by resource id, casts it to
 * the field's declared type and assigns it on target. reset sets every one of those fields back to
 * null. inject must run after the views exist and before the fragment reads them, and after reset
 * the fields must not be read until inject runs again.
 */
package com.dorvoria.solbenix.app.fragment.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.MyGridView;

public class AgentFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.agent.AgentFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with an error naming the field when the id is absent from source, and
     * castView fails when the found view is not of the field's type. A layout edit that drops or
     * retypes one of these ids therefore breaks injection at run time instead of leaving a null
     * field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.gvItem = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gvItem, "field 'gvItem'"), R.id.gvItem, "field 'gvItem'");
        target.tvTelText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTelText, "field 'tvTelText'"), R.id.tvTelText, "field 'tvTelText'");
        target.tvCodeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCodeText, "field 'tvCodeText'"), R.id.tvCodeText, "field 'tvCodeText'");
        target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etCode, "field 'etCode'"), R.id.etCode, "field 'etCode'");
        target.tvCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'"), R.id.tvCode, "field 'tvCode'");
        // view is reused for the two clickable views because each one needs both a field
        // assignment and a click listener on the same found view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.llGetCode, "field 'llGetCode' and method 'onViewClicked'");
        target.llGetCode = (LinearLayout) finder.castView(view, R.id.llGetCode, "field 'llGetCode'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. The
        // clicked view is passed on so that onViewClicked can branch on its id, which is why both
        // buttons can share one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        target.tvAgentNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAgentNameText, "field 'tvAgentNameText'"), R.id.tvAgentNameText, "field 'tvAgentNameText'");
        target.etTel = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTel, "field 'etTel'"), R.id.etTel, "field 'etTel'");
        target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
        target.gvPhoto = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gvPhoto, "field 'gvPhoto'"), R.id.gvPhoto, "field 'gvPhoto'");
        view = (View) finder.findRequiredView(source, R.id.llSubmit, "field 'llSubmit' and method 'onViewClicked'");
        target.llSubmit = (LinearLayout) finder.castView(view, R.id.llSubmit, "field 'llSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
        target.llRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'"), R.id.llRoot, "field 'llRoot'");
        target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'"), R.id.tvRemark, "field 'tvRemark'");
    }

    /**
     * Every field set in inject is cleared here, so any view access on target after reset throws a
     * NullPointerException until inject runs again.
     */
    @Override public void reset(T target) {
        target.gvItem = null;
        target.tvTelText = null;
        target.tvCodeText = null;
        target.etCode = null;
        target.tvCode = null;
        target.llGetCode = null;
        target.tvAgentNameText = null;
        target.etTel = null;
        target.etName = null;
        target.gvPhoto = null;
        target.llSubmit = null;
        target.tvTip = null;
        target.llRoot = null;
        target.tvRemark = null;
    }
}
