/*
 * Shows the membership levels as cards, one Upgrade_index_itemData per row. getView picks a
 * background image, a button background and a shared text color from level_id. It then lays out
 * the row by its code: "invite" rows show an invite-count progress bar and "direct" rows hide it.
 * The title, the joined content lines and the apply button follow, and a tap on the button reports
 * the row position to the OnApplyClickListener registered via setOnApplyClickListener. Views are
 * inflated once per recycled view and found again through a ViewHolder stored in the tag.
 */
package com.dorvoria.solbenix.app.adapter.level;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvoria.api.data.Upgrade_index_itemData;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

/**
 * @remark 等级列表
 */
public class LevelListAdapter extends BaseAdapter {
    private ArrayList<Upgrade_index_itemData> list;
    private Context mContext;
    /**
     * Gets apply taps and may stay null, in which case taps are ignored. It is read when the tap
     * happens, not when the row is bound.
     */
    OnApplyClickListener onApplyClickListener;

    public LevelListAdapter(ArrayList<Upgrade_index_itemData> list, Context mContext)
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
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_level,null);
            viewHolder.tvTitle=(TextView)convertView.findViewById(R.id.tvTitle);
            viewHolder.tvDesc=(TextView)convertView.findViewById(R.id.tvDesc);
            viewHolder.llUpload=(LinearLayout) convertView.findViewById(R.id.llUpload);
            viewHolder.ivBg=(ImageView) convertView.findViewById(R.id.ivBg);
            viewHolder.tvText=(TextView) convertView.findViewById(R.id.tvText);
            viewHolder.progress_bar_h=(ProgressBar)convertView.findViewById(R.id.progress_bar_h);
            viewHolder.tvLeftText=(TextView) convertView.findViewById(R.id.tvLeftText);
            viewHolder.tvNums = (TextView) convertView.findViewById(R.id.tvNums);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }


        // level_id "1" to "5" each select a matching image, a button background and one text color
        // applied to all five text views. Any other id, or an empty one, changes none of them, so
        // a recycled row keeps whatever styling it last had.
        if(!TextUtils.isEmpty(list.get(position).level_id)){
            if(list.get(position).level_id.equals("1")){
                viewHolder.ivBg.setImageResource(R.drawable.bg_lc);
                viewHolder.llUpload.setBackgroundResource(R.drawable.bc_apply_level_lc);
                viewHolder.tvTitle.setTextColor(Color.parseColor("#f4e1b3"));
                viewHolder.tvDesc.setTextColor(Color.parseColor("#f4e1b3"));
                viewHolder.tvText.setTextColor(Color.parseColor("#f4e1b3"));
                viewHolder.tvLeftText.setTextColor(Color.parseColor("#f4e1b3"));
                viewHolder.tvNums.setTextColor(Color.parseColor("#f4e1b3"));
            }else if(list.get(position).level_id.equals("2")){
                viewHolder.ivBg.setImageResource(R.drawable.bg_ds);
                viewHolder.llUpload.setBackgroundResource(R.drawable.bc_apply_level_ds);
                viewHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvDesc.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvText.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvLeftText.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvNums.setTextColor(Color.parseColor("#333333"));
            }else if(list.get(position).level_id.equals("3")){
                viewHolder.ivBg.setImageResource(R.drawable.bg_zd);
                viewHolder.llUpload.setBackgroundResource(R.drawable.bc_apply_level_zd);
                viewHolder.tvTitle.setTextColor(Color.parseColor("#6E382B"));
                viewHolder.tvDesc.setTextColor(Color.parseColor("#6E382B"));
                viewHolder.tvText.setTextColor(Color.parseColor("#6E382B"));
                viewHolder.tvLeftText.setTextColor(Color.parseColor("#6E382B"));
                viewHolder.tvNums.setTextColor(Color.parseColor("#6E382B"));
            }else if(list.get(position).level_id.equals("4")){
                viewHolder.ivBg.setImageResource(R.drawable.bg_jp);
                viewHolder.llUpload.setBackgroundResource(R.drawable.bc_apply_level_jp);
                viewHolder.tvTitle.setTextColor(Color.parseColor("#7D561E"));
                viewHolder.tvDesc.setTextColor(Color.parseColor("#7D561E"));
                viewHolder.tvText.setTextColor(Color.parseColor("#7D561E"));
                viewHolder.tvLeftText.setTextColor(Color.parseColor("#7D561E"));
                viewHolder.tvNums.setTextColor(Color.parseColor("#7D561E"));
            }else if(list.get(position).level_id.equals("5")){
                viewHolder.ivBg.setImageResource(R.drawable.bg_vip);
                viewHolder.llUpload.setBackgroundResource(R.drawable.bc_apply_level_vip);
                viewHolder.tvTitle.setTextColor(Color.parseColor("#2F3A49"));
                viewHolder.tvDesc.setTextColor(Color.parseColor("#2F3A49"));
                viewHolder.tvText.setTextColor(Color.parseColor("#2F3A49"));
                viewHolder.tvLeftText.setTextColor(Color.parseColor("#2F3A49"));
                viewHolder.tvNums.setTextColor(Color.parseColor("#2F3A49"));
            }
        }

        // code decides whether the row tracks invites. Only "invite" and "direct" are handled, and
        // a row with any other code leaves the bar and count views as the recycled view had them.
        if(list.get(position).code.equals("invite")){ //有进度条的会员
            viewHolder.progress_bar_h.setVisibility(View.VISIBLE);
            viewHolder.tvNums.setVisibility(View.VISIBLE);
            // The bar's maximum is the required invite count and its progress is the count
            // reached, both parsed from strings with Integer.parseInt. Example: invite_count "10"
            // and invited_count "4" give a bar at 4 of 10, the left text "已平推4" and "10" on the
            // right.
            viewHolder.progress_bar_h.setMax(Integer.parseInt(list.get(position).invite_count));
            // The two counts are compared as strings. When they match, the left label is hidden
            // and the right label shows "已平推" with the count instead of the target.
            if(list.get(position).invited_count.equals(list.get(position).invite_count)){
                viewHolder.tvLeftText.setVisibility(View.GONE);
                viewHolder.tvNums.setText("已平推"+list.get(position).invited_count);
            }else{
                viewHolder.tvLeftText.setVisibility(View.VISIBLE);
                viewHolder.tvLeftText.setText("已平推"+list.get(position).invited_count);
                viewHolder.tvNums.setText(list.get(position).invite_count);
            }
            // setMax runs before setProgress, so the progress is limited against this row's
            // maximum rather than one left from a recycled row.
            viewHolder.progress_bar_h.setProgress(Integer.parseInt(list.get(position).invited_count));

            // The progress drawable follows the same level_id to style mapping as the card above.
            // Like the card, it leaves the drawable unchanged for ids outside "1" to "5".
            if(!TextUtils.isEmpty(list.get(position).level_id)){
                if(list.get(position).level_id.equals("1")){
                    viewHolder.progress_bar_h.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bg_lc));
                }else if(list.get(position).level_id.equals("2")){
                    viewHolder.progress_bar_h.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bg_ds));
                }else if(list.get(position).level_id.equals("3")){
                    viewHolder.progress_bar_h.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bg_zd));
                }else if(list.get(position).level_id.equals("4")){
                    viewHolder.progress_bar_h.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bg_jp));
                }else if(list.get(position).level_id.equals("5")){
                    viewHolder.progress_bar_h.setProgressDrawable(mContext.getDrawable(R.drawable.progress_bg_vip));
                }
            }
        }else if(list.get(position).code.equals("direct")){ //无进度条的会员
            // Rows without an invite goal hide the bar and both count labels.
            viewHolder.progress_bar_h.setVisibility(View.GONE);
            viewHolder.tvLeftText.setVisibility(View.GONE);
            viewHolder.tvNums.setVisibility(View.GONE);
        }


        if(!TextUtils.isEmpty(list.get(position).title)){
            viewHolder.tvTitle.setText(list.get(position).title);
        }else{
            viewHolder.tvTitle.setText("");
        }

        // Each content entry is followed by a newline, so ["A","B"] becomes "A\nB\n" with a
        // trailing line break. An empty content list gives an empty description.
        String strDesc="";
        for (int i=0;i<list.get(position).content.size();i++){
            strDesc+=list.get(position).content.get(i)+"\n";
        }

        viewHolder.tvDesc.setText(strDesc);

        // The apply button is shown only when btn_title has text, and hiding it also clears its
        // label.
        if(TextUtils.isEmpty(list.get(position).btn_title)){
            viewHolder.llUpload.setVisibility(View.GONE);
            viewHolder.tvText.setText("");
        }else{
            viewHolder.llUpload.setVisibility(View.VISIBLE);
            viewHolder.tvText.setText(list.get(position).btn_title);
        }

        // The listener is attached again on every bind, so the click reports this row's position
        // rather than the one the recycled view was bound to before.
        viewHolder.llUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onApplyClickListener!=null){
                    onApplyClickListener.clickApply(position);
                }
            }
        });


        return convertView;
    }



    class ViewHolder{
        TextView tvTitle,tvDesc,tvText,tvLeftText,tvNums;
        LinearLayout llUpload;  //立即申请
        ImageView ivBg; //背景图片

        ProgressBar progress_bar_h; //进度条
        RecyclerView rvNums;
    }


    /**
     * 立即申请
     */
    public interface OnApplyClickListener{
        void clickApply(int position);
    }


    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener){
        this.onApplyClickListener=onApplyClickListener;
    }
}
