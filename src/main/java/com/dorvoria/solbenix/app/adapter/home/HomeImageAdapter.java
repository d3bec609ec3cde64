/*
 * Fills a grid of ad images from Ad_appTable entries; RVIndexNewAdapter places it in the activity
 * section. getView inflates item_home_image once per reusable view, keeps the ImageView in a
 * ViewHolder on the view's tag, sizes the image from the window width, and then loads it with
 * Utils.getImage.
 */
package com.dorvoria.solbenix.app.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.List;

public class HomeImageAdapter extends BaseAdapter {

    private List<Ad_appTable> list;
    private Context mContext;

    public HomeImageAdapter(List<Ad_appTable> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so a section with no ads shows an empty grid instead
        // of failing.
        if(list != null){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // convertView is null only when the grid has no view to reuse; otherwise the holder kept
        // in the tag saves repeated findViewById calls.
        if(convertView == null){
            vh = new ViewHolder();
            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_home_image, null);
            vh.ivItem = (ImageView)convertView.findViewById(R.id.ivItem);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder)convertView.getTag();
        }

        // The size is half of the window width less 45, using integer division. For example, a
        // 1080-wide window gives (1080 - 45) / 2 = 517. The size is recomputed and applied on
        // every bind.
        RelativeLayout.LayoutParams layoutParams = Utils.get1to1LayoutParamRela(mContext, (Utils.getWindowWidth(mContext) - 45) / 2);
        vh.ivItem.setLayoutParams(layoutParams);
        if(!TextUtils.isEmpty(list.get(position).img)){
            Utils.getImage(mContext, vh.ivItem, list.get(position).img);
        }
        return convertView;
    }

    class ViewHolder{
        ImageView ivItem;
    }
}
