/*
 * Adapter for one section of a vlayout DelegateAdapter. It supplies the section's LayoutHelper,
 * inflates one fixed layout per row and reports a row count. It binds no data, so rows look just
 * as the layout was inflated. The count comes from the constructor and can later be changed with
 * setmCount.
 */
package com.dorvoria.solbenix.app.fragment.home;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class BaseDelegeteAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private LayoutHelper mLayoutHelper;
    /**
     * These -1 values are overwritten by the constructor. getItemCount returns whatever count was
     * passed in, unchanged.
     */
    private int mCount = -1;
    private int mLayoutId = -1;
    private int mViewTypeItem = -1;
    private Context mContext;

    public BaseDelegeteAdapter(Context context, LayoutHelper layoutHelper, final int layoutId, final int count) {
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutId = layoutId;
        this.mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        final View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }

    /**
     * Changes only the stored count; nothing here notifies the adapter of the change.
     */
    public void setmCount(int count){
        mCount = count;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
