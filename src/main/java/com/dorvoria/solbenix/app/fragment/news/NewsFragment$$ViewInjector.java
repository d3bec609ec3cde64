/*
 * Binds the news fragment's list, the two refresh layouts, the empty-state views and the root
 * layout from an inflated view, and clears them again. inject fetches each view by id and casts it
 * into the target's field of the same role; reset nulls all six fields. Nothing here attaches
 * listeners, so the fragment hooks them up itself after injection.
 */
package com.dorvoria.solbenix.app.fragment.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.news.NewsFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, so a missing id in the layout fails here, before the fragment uses
     * any field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvNews, "field 'lvNews'");
        target.lvNews = finder.castView(view, R.id.lvNews, "field 'lvNews'");
        view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
        target.srlEmpty = finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
        view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
        target.rlRoot = finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
    }

    /**
     * Called from the fragment's onDestroyView, so the destroyed views are no longer referenced
     * after that point.
     */
    @Override public void reset(T target) {
        target.lvNews = null;
        target.srlList = null;
        target.llEmptyText = null;
        target.llEmpty = null;
        target.srlEmpty = null;
        target.rlRoot = null;
    }
}
