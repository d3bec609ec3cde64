/*
 * Lists upgrade tasks, each showing a title with its target amount, the amount reached so far, a
 * progress bar and a recharge button. getView fills a recycled row from one Upgrade_jobData. A tap
 * on the button area is passed on, by row position, to the OnBottomClickListener set through
 * setOnBottomClickListener, and with no listener set the tap does nothing.
 */
package com.dorvoria.solbenix.app.adapter.level;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvoria.api.data.Upgrade_jobData;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;

import java.util.ArrayList;

/**
 * @remark 等级升级去充值
 */
public class LevelGoAdapter extends BaseAdapter {
    private ArrayList<Upgrade_jobData> list;
    private Context mContext;
    /**
     * Receives button taps. It stays null until setOnBottomClickListener is called and is read
     * when the tap happens, so a listener set after rows are bound still gets their clicks.
     */
    OnBottomClickListener onBottomClickListener;

    public LevelGoAdapter(ArrayList<Upgrade_jobData> list, Context mContext)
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
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_level_go,null);
            viewHolder.tvTitle=(TextView)convertView.findViewById(R.id.tvTipTop);
            viewHolder.tvCurrent=(TextView)convertView.findViewById(R.id.tvCurrent);
            viewHolder.tvTotal=(TextView) convertView.findViewById(R.id.tvTotal);
            viewHolder.llCharge=(LinearLayout) convertView.findViewById(R.id.llCharge);
            viewHolder.tvBtn=(TextView) convertView.findViewById(R.id.tvBtn);
            viewHolder.progress_bar_h=(ProgressBar)convertView.findViewById(R.id.progress_bar_h);
            viewHolder.viewBottom=convertView.findViewById(R.id.viewBottom);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }

        if(!TextUtils.isEmpty(list.get(position).title)){
            // The title is rendered as HTML, with the total appended after a ¥ sign inside a font
            // tag that carries its own color.
            viewHolder.tvTitle.setText(Html.fromHtml(list.get(position).title+"<font color='#E4100F'>¥"+list.get(position).total+"</font>"));
        }
        if(!TextUtils.isEmpty(list.get(position).total)){
            viewHolder.tvTotal.setText("/¥"+list.get(position).total);
        }
        if(!TextUtils.isEmpty(list.get(position).value)){
            viewHolder.tvCurrent.setText("¥"+list.get(position).value);
            // Progress is a percentage of total. When ArithmeticUtil.compare reports true for
            // value against total, the bar is set full at 100. Otherwise value is multiplied by
            // 100 and divided by total with scale argument 0, and the string result is parsed as
            // an int. Example: value "30" and total "120" give 3000 / 120 = 25.
            if(ArithmeticUtil.compare(list.get(position).value,list.get(position).total)){
                viewHolder.progress_bar_h.setProgress(100);
            }else{
                String progress = ArithmeticUtil.divDecimal(ArithmeticUtil.mul(list.get(position).value,"100"), list.get(position).total, 0);
                viewHolder.progress_bar_h.setProgress(Integer.parseInt(progress));
            }

        }else{
            // With no reached amount the text is cleared and the bar emptied, because the view may
            // be recycled from a row that had one.
            viewHolder.tvCurrent.setText("");
            viewHolder.progress_bar_h.setProgress(0);
        }
        if(!TextUtils.isEmpty(list.get(position).btn_title)){
            viewHolder.tvBtn.setText(list.get(position).btn_title);
        }
        // "0" picks the selected button background and any other non-empty value picks the
        // unselected one. The click is forwarded either way.
        if(!TextUtils.isEmpty(list.get(position).btn_disable)){
            if(list.get(position).btn_disable.equals("0")){
                viewHolder.llCharge.setBackgroundResource(R.drawable.shape_bg_login_selected);
            }else{
                viewHolder.llCharge.setBackgroundResource(R.drawable.shape_bg_login_unselected);
            }
        }

        // The divider under the row is hidden only for the last item.
        if(position==list.size()-1){
            viewHolder.viewBottom.setVisibility(View.GONE);
        }else{
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind because it captures this position, and the
        // listener from the recycled view would report the old row.
        viewHolder.llCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onBottomClickListener!=null){
                    onBottomClickListener.clickBottom(position);
                }
            }
        });
        return convertView;
    }



    class ViewHolder{
        TextView tvTitle,tvManPrice,tvCurrent,tvTotal,tvBtn;
        LinearLayout llCharge;  //去充值
        ProgressBar progress_bar_h; //进度条
        View viewBottom;  //底部隔离线

    }


    /**
     * 点击去充值
     */
    public interface OnBottomClickListener{
        void clickBottom(int position);
    }


    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener){
        this.onBottomClickListener=onBottomClickListener;
    }
}
