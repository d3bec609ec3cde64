/*
 * Binds goods rows in view_goods_manager_item: image, name, stock, price, struck-through market
 * price and two switches. Two values fixed at construction steer the layout. isDialog shows each
 * item's number, and liveState decides whether online goods may show the explain switch. The state
 * switch is checked only for goods whose state is online. The explain switch appears only for
 * online goods while the room is begun, and it mirrors the item's introduction flag.
 */
package com.solbenix.live.ui.adapter;

import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.live.R;
import com.solbenix.live.entity.GoodsEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;

import java.util.List;

public class GoodsManagerAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    private boolean isDialog;
    private String liveState;

    public GoodsManagerAdapter(List<GoodsEntity> data, boolean isDialog, String liveState) {
        super(R.layout.view_goods_manager_item, data);
        this.isDialog = isDialog;
        this.liveState = liveState;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_goodCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), ivCover, R.mipmap.icon_default);
        helper.setText(R.id.tv_good_no, String.valueOf(item.getNo()));
        helper.setVisible(R.id.tv_good_no, isDialog);
        helper.setText(R.id.tv_goodsName, item.getName());
        // The stock count is formatted into the string_storage_quantity template. The line shows
        // only for a positive count; for zero or less it becomes invisible but keeps its space.
        String string = getContext().getString(R.string.string_storage_quantity, item.getStorage_quantity());
        helper.setText(R.id.tv_storage_quantity, string);
        helper.setVisible(R.id.tv_storage_quantity, item.getStorage_quantity() > 0);
        helper.setText(R.id.tv_goodsPrice, StringUtils.formatTwo(item.getPrice()));
        TextView oldPrice = helper.getView(R.id.tv_goodsOldPrice);
        // setFlags replaces the whole paint flag set with strike-through plus anti-alias, so
        // repeating it on every bind of a recycled view gives the same result.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oldPrice.setText(StringUtils.formatTwo(item.getPrice_market()));

        CheckBox cbSwitchExplain = helper.getView(R.id.cb_switchExplain);
        CheckBox cbSwitchState = helper.getView(R.id.cb_switchState);
        // The state comparison ignores case, so ONLINE and online both count as online. Any other
        // state, null included, takes the off branch, which removes the spacer and the explain
        // switch.
        if ("online".equalsIgnoreCase(item.getState())) {
            cbSwitchState.setChecked(true);
            helper.setVisible(R.id.view_space, true);
            if ("begun".equalsIgnoreCase(liveState)) {//直播中
                helper.setVisible(R.id.fl_switchExplain, true);
                cbSwitchExplain.setChecked(item.isIntroduction());
                // view_space2 is set gone while the item is not being introduced and visible while
                // it is.
                helper.setGone(R.id.view_space2, !item.isIntroduction());
                helper.setVisible(R.id.fl_switchExplain, true);
            } else {
                helper.setGone(R.id.fl_switchExplain, true);
            }
        } else {
            cbSwitchState.setChecked(false);
            helper.setGone(R.id.view_space, true);
            helper.setGone(R.id.fl_switchExplain, true);
        }
    }


}
