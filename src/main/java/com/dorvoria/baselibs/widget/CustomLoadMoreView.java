/*
 * Supplies the views of the adapter library's load-more footer from the brvah_quick_view_load_more
 * layout, one view per state looked up by id in the view holder. Only the end state is altered:
 * its message is blanked, and it can be hidden while still taking space.
 */
package com.dorvoria.baselibs.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.R;

/**
 * 自定义加载更多视图
 */

public class CustomLoadMoreView extends BaseLoadMoreView {

    /**
     * When true, the end view's first child is made INVISIBLE, so it keeps its space but shows
     * nothing; false with the no-argument constructor.
     */
    private boolean isHide;

    public CustomLoadMoreView() {

    }

    public CustomLoadMoreView(boolean isHide) {
        this.isHide = isHide;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup viewGroup) {
        return AdapterUtilsKt.getItemView(viewGroup, R.layout.brvah_quick_view_load_more);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_loading_view);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_complete_view);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.getView(R.id.load_more_load_end_view);
        // Only a FrameLayout end view is changed; its first child is cast to TextView, and its
        // text is cleared on every call.
        if (view instanceof FrameLayout) {
            View child = ((FrameLayout) view).getChildAt(0);
            if (child != null)
                ((TextView) child).setText("");
            if (isHide)
                child.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_fail_view);
    }
}
