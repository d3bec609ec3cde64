/*
 * RecyclerView holder that caches child views by id, so repeated lookups skip findViewById. Its
 * setters return the holder, so calls can be chained.
 */
package com.dorvoria.solbenix.app.fragment.home;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder{

    private SparseArray<View> views;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * Fails if viewId is not a TextView inside itemView.
     */
    public BaseViewHolder setTextColor(@IdRes int viewId,@ColorInt int color){
        TextView view = getView(viewId) ;
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId,@DrawableRes int drawableId){
        ImageView view = getView(viewId) ;
        view.setImageResource(drawableId);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId,CharSequence value){
        TextView view = getView(viewId) ;
        view.setText(value);
        return this;
    }

    /**
     * Checks the cache first and falls back to findViewById on a miss, storing the result. An id
     * that is not found is stored as null, so it is searched again on the next call. The cast to T
     * is unchecked, so asking for the wrong view class fails with a ClassCastException where the
     * caller assigns the result.
     */
    public <T extends View> T getView(@IdRes int viewId){
        View view = views.get(viewId);
        if (view == null){
            view = itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T)view;
    }

}
