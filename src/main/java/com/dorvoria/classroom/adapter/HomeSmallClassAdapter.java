/*
 * Lists lesson titles with a play or pause icon chosen by each entry's playing flag. The row count
 * is capped at the number given to the constructor.
 */
package com.dorvoria.classroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.SmallClassEntity;

import java.util.List;

public class HomeSmallClassAdapter extends BaseQuickAdapter<SmallClassEntity, BaseViewHolder> {

    /**
     * The maximum number of rows shown; ClassHomeAdapter passes 3 or 5.
     */
    private int showNumber;

    public HomeSmallClassAdapter(List<SmallClassEntity> data, int count) {
        super(R.layout.view_smallclass_item, data);
        this.showNumber = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallClassEntity item) {
        helper.setText(R.id.tv_classTitle, item.getTitle());
        ImageView playView = helper.getView(R.id.iv_playState);
        // Both branches set an icon, so a recycled row never keeps a stale state.
        if (item.isPlaying()) {
            playView.setImageResource(R.mipmap.icon_pause);
        } else {
            playView.setImageResource(R.mipmap.icon_play);
        }
    }

    @Override
    public int getItemCount() {
        // With 7 entries and a cap of 3, only 3 rows are shown. With fewer entries than the cap,
        // the library's own count is used, which can include header, footer or empty-view rows.
        if (getData().size() > showNumber) {
            return showNumber;
        } else {
            return super.getItemCount();
        }
    }
}
