/*
 * Fills the list fragment's nine view fields from an inflated view tree by resource id, and routes
 * clicks on the back view to the fragment's onViewClicked. ButterKnife.inject reaches inject from
 * onCreateView, and ButterKnife.reset reaches reset from onDestroyView. Between those two calls
 * the fields point into the current view tree, and after reset they are null.
 */
package com.dorvoria.solbenix.app.fragment.level;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LevelRecordListFragment$$ViewInjector<T extends LevelRecordListFragment> implements ButterKnife.Injector<T> {

    /**
     * Forwards each accepted click to the fragment, and the debouncing base class filters rapid
     * repeat clicks before doClick runs.
     */
    static class BackClickListener extends DebouncingOnClickListener {
        /**
         * Holds the fragment passed to inject, so a click after reset still reaches the same
         * fragment instance.
         */
        final LevelRecordListFragment target;

        BackClickListener(LevelRecordListFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted description if source lacks the id or the view is not
        // of the cast type. A layout missing any of these ids therefore fails here, not later as a
        // null field.
        target.lvCoursePeople = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvCoursePeople, "field 'lvCoursePeople'"), R.id.lvCoursePeople, "field 'lvCoursePeople'");
        target.srlFooter = (ClassicsFooter) finder.castView((View) finder.findRequiredView(source, R.id.srl_footer, "field 'srlFooter'"), R.id.srl_footer, "field 'srlFooter'");
        target.srlList = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'"), R.id.srl_list, "field 'srlList'");
        target.llEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.srlEmpty = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'"), R.id.srl_empty, "field 'srlEmpty'");
        target.topMenuTextTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        // The back view is found once and reused, so ivBack and the click listener always refer to
        // the same view instance.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (LinearLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new BackClickListener(target));
        target.toprightbtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'"), R.id.toprightbtn, "field 'toprightbtn'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared: the listener set in inject stays on the back view, which is
        // dropped along with its tree.
        target.lvCoursePeople = null;
        target.srlFooter = null;
        target.srlList = null;
        target.llEmptyText = null;
        target.llEmpty = null;
        target.srlEmpty = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.toprightbtn = null;
    }
}
