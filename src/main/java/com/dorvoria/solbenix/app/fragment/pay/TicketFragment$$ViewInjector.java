/*
 * Binds the views of a TicketFragment layout to the fragment's fields and wires two click
 * handlers, then clears those fields again in reset. inject looks up each required view by id in
 * source through the finder, casts it to the field's widget type and stores it on target. reset
 * nulls the same eleven fields. inject must run before the fragment reads any of these fields, and
 * reset runs once its views are gone.
 */
package com.dorvoria.solbenix.app.fragment.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.MyGridView;

/**
 * Generic over T, so the same binder serves TicketFragment and any subclass of it.
 */
public class TicketFragment$$ViewInjector<T extends TicketFragment>    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.gvPhoto = ((MyGridView)finder.castView((View)finder.findRequiredView(source, R.id.gvPhoto, "field 'gvPhoto'"), R.id.gvPhoto, "field 'gvPhoto'"));
        // llSubmit is looked up once and that view is reused for both the field and the click
        // listener. The description names both uses, so a missing-view error reports them
        // together.
        View llSubmitView = (View)finder.findRequiredView(source, R.id.llSubmit, "field 'llSubmit' and method 'onViewClicked'");
        target.llSubmit = ((LinearLayout)finder.castView(llSubmitView, R.id.llSubmit, "field 'llSubmit'"));
        // DebouncingOnClickListener ignores a repeat click that arrives before the first has been
        // dispatched, so a fast double tap does not call submit twice.
        llSubmitView.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }

        });
        target.tvTip = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'"));
        target.llRoot = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'"), R.id.llRoot, "field 'llRoot'"));
        target.etForwardName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etForwardName, "field 'etForwardName'"), R.id.etForwardName, "field 'etForwardName'"));
        target.etForwardUse = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etForwardUse, "field 'etForwardUse'"), R.id.etForwardUse, "field 'etForwardUse'"));
        target.etName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'"));
        target.ivTip = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivTip, "field 'ivTip'"), R.id.ivTip, "field 'ivTip'"));
        target.tvPayAccount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvPayAccount, "field 'tvPayAccount'"), R.id.tvPayAccount, "field 'tvPayAccount'"));
        View llCopyView = (View)finder.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
        target.llCopy = ((LinearLayout)finder.castView(llCopyView, R.id.llCopy, "field 'llCopy'"));
        // llCopy calls the no-argument onViewClicked overload, which copies the account text, not
        // the View-taking overload that llSubmit uses.
        llCopyView.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }

        });
        target.tvPayCompany = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvPayCompany, "field 'tvPayCompany'"), R.id.tvPayCompany, "field 'tvPayCompany'"));
    }

    /**
     * Nulls every field that inject sets, so the fragment keeps no references to a view hierarchy
     * that no longer exists.
     */
    @Override
    public void reset(T target)
    {
        target.gvPhoto = null;
        target.llSubmit = null;
        target.tvTip = null;
        target.llRoot = null;
        target.etForwardName = null;
        target.etForwardUse = null;
        target.etName = null;
        target.ivTip = null;
        target.tvPayAccount = null;
        target.llCopy = null;
        target.tvPayCompany = null;
    }

}
