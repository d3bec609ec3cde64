/*
 * Hosts the goods details top bar, which holds back and share buttons plus a TabLayout whose
 * selection is reported to a ToolBarListener. User tab taps call onToolBarTabClick with the tab
 * position. select() moves the tab programmatically and suppresses that callback through the
 * scrollTrigger flag. Back and share taps reach onToolBarClick with 0 and 1, while the icon style,
 * share icon, tab visibility and tab-container alpha are set from outside.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.solbenix.R;

public class GoodsDetailsToolBar extends FrameLayout implements View.OnClickListener {
    private LayoutInflater mInflater;
    private View view;
    private ToolBarListener listener = null;
    private TabLayout shopTablayout;
    private ImageView tvBack;
    private TabItem tabInfo;
    private TabItem tabTuijian;
    private TabItem tabTuwen;
    private ImageView imgBack;
    private ImageView ivShare;
    // 由select()触发的选中不回调监听器
    private boolean scrollTrigger = false;

    public GoodsDetailsToolBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public GoodsDetailsToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodsDetailsToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setRightButtonIcon(Drawable drawable) {
        // A null drawable hides the share icon and a non-null one sets and shows it; nothing
        // happens while ivShare is unset.
        if (this.ivShare != null && drawable != null) {
            this.ivShare.setImageDrawable(drawable);
            this.ivShare.setVisibility(VISIBLE);
        }else if (this.ivShare != null) {
            this.ivShare.setVisibility(GONE);
        }

    }

    private void initView(){
        view = LayoutInflater.from(getContext()).inflate(R.layout.goods_details_toolbar, this, true);
        shopTablayout = view.findViewById(R.id.shop_tablayout);
        // When the cached push flag is false, the tab at index 2 is removed, and the exception
        // from a missing index is ignored.
        if (!CacheHelper.getInstance().getPush()){
            try {
                shopTablayout.removeTabAt(2);
            } catch (Exception e) {

            }
        }
        shopTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only user-driven selections are reported; a selection started by select() skips
                // the callback, and the flag is cleared afterwards so the next tap reports
                // normally.
                if (listener != null && scrollTrigger == false) {
                    listener.onToolBarTabClick(tab.getPosition());
                }
                scrollTrigger = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        imgBack = (ImageView) findViewById(R.id.img_back);
        ivShare = (ImageView) view.findViewById(R.id.img_share);
        // Clicks are registered on the rl_back and rl_share containers and handled by onClick
        // below.
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
    }

    /**
     * 改变标签栏容器的透明度
     * @param alpha 透明度
     */
    public void changeAlpha(float alpha) {
        findViewById(R.id.layout_tab_container).setAlpha(alpha);
    }

    public void setRightButtonOnClickListener(OnClickListener onClickListener) {
        // Attaches directly to the share image, separately from the rl_share container that
        // onClick handles.
        this.ivShare.setOnClickListener(onClickListener);
    }

    public void showShopTablayoutView(){
        if (shopTablayout != null)
        shopTablayout.setVisibility(VISIBLE);
    }

    public void hideShopTablayoutView(){
        if (shopTablayout != null)
        shopTablayout.setVisibility(GONE);
    }

    public void setListener(ToolBarListener listener) {
        this.listener = listener;
    }

    /**
     * 切换返回和分享按钮的图标
     * @param transparent   true : 普通图标   false: 圆形背景图标
     */
    public void changeIcon(boolean transparent){
          if (transparent) {
              imgBack.setImageResource(R.mipmap.icon_back);
              ivShare.setImageResource(R.mipmap.icon_share);
          }else{
              imgBack.setImageResource(R.mipmap.icon_back_circle);
              ivShare.setImageResource(R.mipmap.icon_share_circle);
          }
    }

    public interface ToolBarListener {
        void onToolBarClick(int type);

        void onToolBarTabClick(int position);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, both buttons do nothing.
        if (listener == null)
            return;
        int id = view.getId();
        if (id == R.id.rl_back) {
            listener.onToolBarClick(0);
        } else if (id == R.id.rl_share) {
            listener.onToolBarClick(1);
        }
    }

    public void select(int position) {
        if (shopTablayout == null) {
            return;
        }
        // Positions past the last tab, or the one already selected, return before the flag is set;
        // selecting the current tab fires onTabReselected rather than onTabSelected, so a flag set
        // for it would swallow the next real tap.
        if (position >= shopTablayout.getTabCount() || position == shopTablayout.getSelectedTabPosition()) {
            return;
        }
        scrollTrigger = true;
        shopTablayout.selectTab(shopTablayout.getTabAt(position));
    }

    public void removeLike() {
        // Each call removes whatever tab currently sits at index 2, and errors such as having too
        // few tabs are ignored.
        try {
            shopTablayout.removeTabAt(2);
        } catch (Exception e) {

        }
    }
}
