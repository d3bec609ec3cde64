/*
 * Lists user levels as plain rows showing each level's title, with no selection state or click
 * handling of its own. getView reuses recycled views through a ViewHolder kept in the view's tag.
 */
package com.dorvoria.solbenix.app.adapter.level;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.api.table.User_levelTable;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

/**
 * @remark 等级选择列表
 */
public class LevelSelectListAdapter extends BaseAdapter {
    private ArrayList<User_levelTable> list;
    private Context mContext;

    public LevelSelectListAdapter(ArrayList<User_levelTable> list, Context mContext)
    {
        this.list=list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        if(list!=null){
            return list.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(null==convertView)
        {
            viewHolder=new ViewHolder();
            // The row is inflated with a null parent, so the inflater does not apply layout
            // parameters from the root element of item_level_list.
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_level_list,null);
            viewHolder.tvLevel=(TextView)convertView.findViewById(R.id.tvLevel);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }


        // An empty or null title is written as "", so a recycled row does not keep the previous
        // level name.
        if(!TextUtils.isEmpty(list.get(position).title)){
            viewHolder.tvLevel.setText(list.get(position).title);
        }else{
            viewHolder.tvLevel.setText("");
        }

        return convertView;
    }



    class ViewHolder{
        TextView tvLevel;  //等级
    }

}
