/*
 * The base for wheel adapters. Subclasses supply the item count and texts, and getItem builds or
 * reuses an item view and styles its text with the stored colour and size. WheelView reads only
 * the count and getText.
 */
package com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Item views of a wheel: itemResource (0: a plain TextView) with its text in itemTextResource. */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private final int itemResource;
    /**
     * 0 means the item view itself is the TextView.
     */
    private int itemTextResource;
    /**
     * The colour is an ARGB value, not a resource id.
     */
    private int textColor = 0xFF101010;
    /**
     * This is passed to TextView.setTextSize(float), so it is in sp.
     */
    private int textSize = 24;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public CharSequence getText(int index) {
        return getItemText(index);
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // A non-null convertView is reused as it is. When itemResource is 0, a bare TextView is
        // created. Otherwise the layout is inflated without being attached to parent.
        View view = convertView != null ? convertView : itemResource == 0 ? new TextView(context)
                : LayoutInflater.from(context).inflate(itemResource, parent, false);
        // With itemTextResource 0, the view must itself be a TextView, or the cast fails.
        TextView text = itemTextResource == 0 ? (TextView) view : view.findViewById(itemTextResource);
        text.setText(getItemText(index));
        text.setTextColor(textColor);
        text.setTextSize(textSize);
        return view;
    }
}
