/*
 * Lists level upgrade records, each row showing a summary, an added time and a status title from
 * one User_level_logTable. getView inflates item_level_record once per recycled view and keeps the
 * three text views in a ViewHolder on its tag.
 */
package com.dorvoria.solbenix.app.adapter.level;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.api.table.User_level_logTable;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

/**
 * @remark 等级升级记录
 */
public class LevelRecoredListAdapter extends BaseAdapter {
    /**
     * getCount returns 0 for a null list, so the list view requests no rows in that case.
     */
    private ArrayList<User_level_logTable> list;
    private Context mContext;

    public LevelRecoredListAdapter(ArrayList<User_level_logTable> list,Context mContext)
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

    /**
     * The id is just the position, so ids change whenever the list order changes.
     */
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
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_level_record,null);
            viewHolder.tvAbst=(TextView)convertView.findViewById(R.id.tvAbst);
            viewHolder.tvAddTime=(TextView)convertView.findViewById(R.id.tvAddTime);
            viewHolder.tvStatus=(TextView)convertView.findViewById(R.id.tvStatus);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }


        // Each field is set to "" when empty instead of being skipped, so a recycled view never
        // shows text from the row it held before.
        if(!TextUtils.isEmpty(list.get(position).title)){
            viewHolder.tvAbst.setText(list.get(position).title);
        }else{
            viewHolder.tvAbst.setText("");
        }
        if(!TextUtils.isEmpty(list.get(position).add_time)){
            viewHolder.tvAddTime.setText(list.get(position).add_time);
        }else{
            viewHolder.tvAddTime.setText("");
        }
        if(!TextUtils.isEmpty(list.get(position).status_title)){
            viewHolder.tvStatus.setText(list.get(position).status_title);
        }else{
            viewHolder.tvStatus.setText("");
        }

        return convertView;
    }



    class ViewHolder{
        TextView tvAbst,tvAddTime,tvStatus;  //摘要、时间、状态
    }

}
