/*
 * Shows Ad_appTable entries as menu cells with an icon and a name; RVIndexNewAdapter puts it in
 * the category grid. getView inflates item_menu once per reusable view and keeps its image and
 * text views in a ViewHolder on the view's tag. The image is loaded through Utils.getImage, and
 * the name is set, only when the entry has a value for them.
 */
package com.dorvoria.solbenix.app.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {

    private List<Ad_appTable> list;
    private Context mContext;

    public HomeMenuAdapter(List<Ad_appTable> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // RVIndexNewAdapter passes ad_list without a null check, so a null list has to count as
        // zero cells.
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
        // A new view gets its children looked up once; a recycled view brings its holder back
        // through getTag.
        if(convertView == null){
            vh = new ViewHolder();
            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_menu, null);
            vh.ivMenu = (ImageView)convertView.findViewById(R.id.ivMenu);
            vh.tvMenu = (TextView)convertView.findViewById(R.id.tvMenuName);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder)convertView.getTag();
        }

        if(!TextUtils.isEmpty(list.get(position).img)){
            // The img string goes straight to Utils.getImage, which puts it into the cell's
            // ImageView.
            Utils.getImage(mContext, vh.ivMenu, list.get(position).img);
        }
        if(!TextUtils.isEmpty(list.get(position).name)){
            vh.tvMenu.setText(list.get(position).name);
        }
        return convertView;
    }

    class ViewHolder{
        ImageView ivMenu;
        TextView tvMenu;
    }
}
