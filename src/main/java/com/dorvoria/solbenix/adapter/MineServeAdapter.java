package com.dorvoria.solbenix.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.MineServiceEntity;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;

import java.util.List;

/**
 * Rows of service buttons: icon and name always, plus a number badge only when the item has a
 * non-empty tag.
 */
public class MineServeAdapter extends BaseQuickAdapter<MineServiceEntity, BaseViewHolder> {

    // 数字角标
    private Badge badge;

    public MineServeAdapter(@Nullable List<MineServiceEntity> data) {
        super(R.layout.view_mine_serve, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineServiceEntity item) {

        holder.setImageResource(R.id.iv_icon, item.getImgRes());
        holder.setText(R.id.tv_text, item.getName());
        // Untagged items return here, so their badge view is never touched.
        if(StringUtils.isEmpty(item.getTag())){
            return;
        }
        ImageView imageView = (ImageView) holder.getView(R.id.iv_badge);
        // The badge is built once, on the first tagged row, and kept in the field. Later tagged
        // rows reuse it and only change the number.
        if (badge == null) {
            badge = initNumView(imageView);
        }
        badge.setBadgeNumber(item.getNum()); // 设置未读消息的数量

    }

    /**
     * 设置数字角标
     */
    private Badge initNumView(View target) {

        int dp8 = DensityUtil.dip2px(Utils.getContext(), 8);
        int dp6 = DensityUtil.dip2px(Utils.getContext(), 6);

        // Red background, anchored to the top end corner of the target, with no shadow.
        return new QBadgeView(Utils.getContext())
                .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.red)) // 设置角标单项的背景颜色
                .setBadgeGravity(GravityCompat.END | Gravity.TOP) // 设置角标显示的位置
                .setGravityOffset(25, 17, true) // 设置角标偏移的位置
                .setBadgeTextSize(11, true) // 设置角标文字大小
                .setShowShadow(false)
                .bindTarget(target);  // 绑定需要显示角标的View
    }
}
