/*
 * Provides a base RecyclerView adapter that creates holders from a layout id or a custom view and
 * attaches a row click listener on each bind. Subclasses supply the layout id for each view type
 * and fill rows in bindViewHolder. The nested holder wraps findViewById with typed text and image
 * setters. The stored context is used to launch activities.
 */
package com.dorvoria.solbenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses must implement getItemLayoutId and bindViewHolder, and must override getItemView for
 * any view type whose layout id is 0.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

    protected Context context;
    /**
     * Read at click time, not at bind time, so setting it after rows are bound still takes effect.
     */
    private OnItemClickListener itemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayoutId = getItemLayoutId(viewType);
        View view = null;
        if (itemLayoutId != 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(itemLayoutId, parent, false);
        } else {
            // The default getItemView returns null, and RecyclerView's ViewHolder rejects a null
            // itemView, so a layout id of 0 needs an overriding getItemView.
            view = getItemView(viewType);
        }

        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // A new listener is attached on every bind and captures the bound position, so the
        // position reported is the one the row held when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // The view type is looked up again here so subclasses can branch on it without calling
        // getItemViewType themselves.
        bindViewHolder(holder, position, getItemViewType(position));
    }

    protected abstract int getItemLayoutId(int viewType);

    protected View getItemView(int viewType) {
        return null;
    }

    public abstract void bindViewHolder(BaseViewHolder holder, int position, int viewType);

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public <T extends View> T findView(@IdRes int resId) {
            return itemView.findViewById(resId);
        }

        /**
         * Like the other setters, this does nothing when the id is missing or the view is not of
         * the expected type.
         */
        public void setText(@IdRes int resId, @StringRes int value) {
            View view = itemView.findViewById(resId);
            if (view instanceof TextView) {
                ((TextView) view).setText(value);
            }
        }

        public void setText(@IdRes int resId, String value) {
            View view = itemView.findViewById(resId);
            if (view instanceof TextView) {
                ((TextView) view).setText(value);
            }
        }

        public void setImage(@IdRes int resId, @DrawableRes int resImg) {
            View view = itemView.findViewById(resId);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(resImg);
            }
        }

        public void setImage(@IdRes int resId, Bitmap bitmap) {
            View view = itemView.findViewById(resId);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            }
        }
    }

    public void startActivity(Intent intent) {
        // Does nothing when the context is null.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Only an Activity context can return a result, so any other context makes this call do
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}
