/*
 * Binds the list page's views by resource id onto its fields: the news `ListView`, the two refresh
 * layouts (one wrapping the list, one wrapping the empty-state panel), the empty-state text and
 * panel, and the root layout. `reset` sets each of those six fields back to null.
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

public class NewsKnowledgeFragment$$ViewInjector<T extends NewsKnowledgeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvNews = finder.<ListView>castView((View) finder.findRequiredView(source, R.id.lvNews, "field 'lvNews'"), R.id.lvNews, "field 'lvNews'");
        target.srlList = finder.<SmartRefreshLayout>castView((View) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'"), R.id.srl_list, "field 'srlList'");
        target.llEmptyText = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmpty = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.srlEmpty = finder.<SmartRefreshLayout>castView((View) finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'"), R.id.srl_empty, "field 'srlEmpty'");
        // `rlRoot` is the container the page fragment keeps hidden until data is in place, so the
        // layout must define it.
        target.rlRoot = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
    }

    @Override
    public void reset(T target) {
        target.lvNews = null;
        target.srlList = null;
        target.llEmptyText = null;
        target.llEmpty = null;
        target.srlEmpty = null;
        target.rlRoot = null;
    }
}
