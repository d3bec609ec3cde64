/*
 * Shows a list of banner resources as swipeable pages in a full-screen, top-aligned dialog, with a
 * 1-based page counter, the total count and the current item's SKU value. The constructor stores
 * the list and the long-press listener. onCreate binds the views, styles the window and status
 * bar, then builds the pager adapter. setSelectPosition may be called before or after creation:
 * before, it only stores the index that initView applies; after, it moves the pager at once. The
 * close view dismisses the dialog.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.entity.BannerResourceEntity;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.PreviewBannerAdapter;
import com.dorvoria.solbenix.view.listener.OnBannerLongListener;

import java.util.List;

public class PreviewDialog extends AlertDialog {

    /**
     * Kept as the Activity because ImmersionBar is given it together with the dialog; the
     * superclass gets a ContextWrapper around it instead.
     */
    private Activity mContext;
    private List<BannerResourceEntity> bannerList;
    private OnBannerLongListener listener;
    /**
     * Page to open on; it stays 0 (the first page) unless setSelectPosition ran before onCreate.
     */
    private int index;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_sku)
    TextView tvSku;

    public PreviewDialog(Activity context, List<BannerResourceEntity> bannerList, OnBannerLongListener listener) {
        super(new ContextWrapper(context), R.style.FullDialog);
        this.mContext = context;
        this.bannerList = bannerList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_preview);
        // Binding must follow setContentView because it looks the views up in the content just
        // set, and initView below uses them.
        ButterKnife.bind(this);
        setDialogStyle();
        initImmersionBar();
        initView();
    }

    private void setDialogStyle() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.RightAnimation);
        setCanceledOnTouchOutside(true);
    }

    private void initImmersionBar() {
        ImmersionBar.with(mContext, this)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    private void initView() {
        // The total is taken from the list's size once, at creation; later changes to the list do
        // not update it.
        tvSum.setText(String.valueOf(bannerList.size()));
        PreviewBannerAdapter bannerAdapter = new PreviewBannerAdapter(bannerList, listener);
        viewPager.setAdapter(bannerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //当前position
                BannerResourceEntity bannerResourceEntity = bannerList.get(position);
                // The counter is 1-based: position 0 shows "1", position 4 shows "5".
                tvIndex.setText(String.valueOf(position + 1));
                // An empty SKU leaves tvSku with whatever it showed before, such as the previous
                // page's value.
                if (!StringUtils.isEmpty(bannerResourceEntity.getSkuValue())) {
                    tvSku.setText(bannerResourceEntity.getSkuValue());
                }
            }
        });

        viewPager.setCurrentItem(index);
    }

    public void setSelectPosition(int index) {
        this.index = index;
        // viewPager is null until onCreate binds it; in that case only the stored index is updated
        // and initView applies it later.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    @OnClick({R.id.iv_close})
    public void OnClick(View view) {
        dismiss();
    }
}
