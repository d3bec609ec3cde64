/*
 * Supplies the load-more footer for a list adapter built on BaseLoadMoreView. getRootView inflates
 * one layout that holds four state views, and each state getter returns the matching child from
 * the view holder, so the base class can show the right one for each load status. The end-of-list
 * view gets its label set to "- END -", and the constructor flag can make that label invisible.
 */
package com.dorvoria.baselibs.widget.loadmore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.R;

public class CustomLoadMoreView extends BaseLoadMoreView {
    /**
     * When true, the end view's label is set INVISIBLE, so it keeps its space but shows nothing;
     * it is false by default.
     */
    private boolean isHide; //隐藏开关，默认是显示的

    /**
     * Leaves isHide false, so the end label stays visible.
     */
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


    /**
     * 加载完成的样式
     */
    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_complete_view);
    }

    /**
     * 加载结束的样式
     */
    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder baseViewHolder) {
        // The label is expected to be the first child of a FrameLayout; any other container type
        // is returned unchanged.
        View v = baseViewHolder.getView(R.id.load_more_load_end_view);
        if (v instanceof FrameLayout) {
            View child = ((FrameLayout) v).getChildAt(0);
            if (child != null) {
                ((TextView) child).setText("- END -");
            }
            if (isHide) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        return v;
    }

    /**
     * 加载失败的样式
     */
    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_fail_view);
    }

    /**
     * 加载中的样式
     */
    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_loading_view);
    }
}
