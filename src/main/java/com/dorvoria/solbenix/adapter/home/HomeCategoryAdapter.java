/*
 * Binds the home screen's shortcut category entries. Each row loads the entry's image and sets its
 * name, and the row with one fixed label also shows or hides a tag according to the isCheckIn flag
 * given at construction. A click first passes the FastClickHelper check. It then either posts a
 * RefreshActionEntity on RxBus for the top positions or starts a page through ActionActivityUtils
 * with the stored WxAppIdBean. Both fields are set once in the constructor and read on every bind
 * and click.
 */
package com.dorvoria.solbenix.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.UtilsActivityBean;
import com.dorvoria.solbenix.entity.v5.PostersBean;
import com.dorvoria.solbenix.entity.v5.WxAppIdBean;
import com.dorvoria.solbenix.utils.ActionActivityUtils;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<PostersBean.CategoryItemListDTO, BaseViewHolder> {

    /**
     * Passed unchanged into every UtilsActivityBean built for positions 5 and up.
     */
    private WxAppIdBean wxAppIdBean;
    private boolean isCheckIn;

    public HomeCategoryAdapter(List<PostersBean.CategoryItemListDTO> data, boolean isCheckIn, WxAppIdBean wxAppIdBean) {
        super(R.layout.view_home_categary_item, data);
        this.isCheckIn = isCheckIn;
        this.wxAppIdBean = wxAppIdBean;
    }

    @Override
    protected void convert(BaseViewHolder holder, PostersBean.CategoryItemListDTO item) {
        ImageView img_content = (ImageView) holder.getView(R.id.img_logo);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), img_content);
        holder.setText(R.id.tv_title, item.getName());

        // Only the row whose name equals this exact label changes the tag: the tag is gone when
        // isCheckIn is true and shown when it is false.
        if (TextUtils.equals(item.getName(), "每日签到")) {
            holder.setGone(R.id.ctv_tag, isCheckIn);
        }

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when isFastClick() returns true; otherwise it is dropped.
                if (!FastClickHelper.isFastClick()) {
                    return;
                }
                // the first five entries are handled in place, the rest open their own page
                if (holder.getAdapterPosition() < 5) {
                    // Concatenating with "" sends a null name as the text "null" rather than as
                    // null.
                    RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_MAIN_SORT, ""+item.getName()));
                } else {
                    ActionActivityUtils.utilsStartActivity(getContext(), new UtilsActivityBean(item.getName(), wxAppIdBean));
                }
            }
        });
    }
}
