/*
 * Backs a grid or list of user levels in which one row is drawn as chosen. getView inflates
 * item_level_list_agent once per recycled view and keeps its text and background views in a
 * ViewHolder on the view's tag. It then paints each row by comparing the row's position with the
 * public selection field. A caller changes the pick by writing selection, and rows take the new
 * look only when they are redrawn.
 */
package com.dorvoria.solbenix.app.adapter.level;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvoria.api.table.User_levelTable;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

/**
 * @remark 代理选择等级
 */
public class GVLevelAgentSelectListAdapter extends BaseAdapter {
    private ArrayList<User_levelTable> list;
    private Context mContext;
    /**
     * Position of the highlighted row. It is 0 by default, so the first level shows as chosen
     * until a caller writes another value, and a value outside 0 to getCount()-1 highlights no
     * row.
     */
    public int selection = 0;

    public GVLevelAgentSelectListAdapter(ArrayList<User_levelTable> list,Context mContext)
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
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_level_list_agent,null);
            viewHolder.tvLevel=(TextView)convertView.findViewById(R.id.tvLevel);
            viewHolder.rlBg=(RelativeLayout) convertView.findViewById(R.id.rlBg);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }

        // Both branches set the background and the text color, so a recycled view never keeps the
        // chosen look of the row it showed before.
        if (selection == position) {
            viewHolder.rlBg.setBackgroundResource(R.drawable.bc_main);
            viewHolder.tvLevel.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.rlBg.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
            viewHolder.tvLevel.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
        }

        if(!TextUtils.isEmpty(list.get(position).title)){
            viewHolder.tvLevel.setText(list.get(position).title);
        }else{
            viewHolder.tvLevel.setText("");
        }


        return convertView;
    }



    class ViewHolder{
        TextView tvLevel;
        RelativeLayout rlBg;
    }

}
