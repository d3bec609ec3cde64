/*
 * Lists report entries with a circular avatar, a name and a formatted test time. In invite mode it
 * also shows a booking state, and an optional limit keeps at most three rows visible.
 */
package com.dorvoria.skin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.bean.InvitationReportEntity;

import java.util.List;

public class InvitationReportAdapter extends BaseQuickAdapter<InvitationReportEntity, BaseViewHolder> {
    private boolean isInvite;
    /**
     * Defaults to false; callers turn it on after construction to cap the visible rows.
     */
    private boolean isLimitNumber;

    public InvitationReportAdapter(List<InvitationReportEntity> data, boolean isInvite) {
        super(R.layout.view_invitation_report_item, data);
        this.isInvite = isInvite;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationReportEntity item) {
        ImageView imageView = helper.getView(R.id.iv_userAvatar);
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(),item.getAvatar(),imageView,R.mipmap.icon_default_circle);
        helper.setText(R.id.tv_userName,item.getName());
        // The source time is formatted to minute precision, as in 2024-05-01 09:30.
        String timer = TimerUtils.formatTime(item.getTest_at(),"yyyy-MM-dd HH:mm");//检测时间
        if(isInvite){
            // The comparison is case-insensitive, and any other state, null included, falls to the
            // completed branch with the grey colour.
            if("booked".equalsIgnoreCase(item.getState())){
                helper.setText(R.id.tv_state,"等待检测");
                helper.setTextColorRes(R.id.tv_state,R.color.red);
            }else {
                helper.setText(R.id.tv_state,"检测完成");
                helper.setTextColorRes(R.id.tv_state,R.color.color_999999);
            }
            helper.setText(R.id.tv_testTime,timer);
        }else {
            // Outside invite mode only the time row is written, prefixed with a fixed label and
            // two spaces.
            helper.setText(R.id.tv_testTime,"全脸测试  "+timer);
        }
    }

    public void setLimitNumber(boolean limitNumber) {
        isLimitNumber = limitNumber;
    }

    @Override
    public int getItemCount() {
        if(isLimitNumber){
            // This acts as min(size, 3): five entries show three rows, while two entries defer to
            // the base count.
            return getData().size() <= 3 ? super.getItemCount() : 3;
        }else {
            return super.getItemCount();
        }
    }
}
