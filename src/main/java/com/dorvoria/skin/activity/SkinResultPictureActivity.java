/*
 * Shows the part images of a skin report in a swipeable pager, switchable between standard
 * pictures (urlRgb) and polarized pictures (urlPl). The views are bound with ButterKnife
 * @BindView, and the image list and starting page come from the "data" and "selectPage" extras.
 * changeType records the chosen type, marks the matching button and re-attaches the adapter, so
 * every page is re-inflated with URLs of that type. PicturePageChangeListener keeps selectPage up
 * to date, so the title follows swipes and a type switch returns to the same picture.
 */
package com.dorvoria.skin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.skin.R;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.bean.SkinPartImageBean;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.view.XfTitleBarView;

import java.util.ArrayList;

/**
 * 皮肤检测报告图片
 */
public class SkinResultPictureActivity extends XfBaseActivity {
    /**
     * 标题栏
     */
    @BindView(5080)
    XfTitleBarView titleBarView;
    /**
     * 普通图
     */
    @BindView(4739)
    LinearLayout llStandard;
    /**
     * 偏振图
     */
    @BindView(4738)
    LinearLayout llPolarized;
    /**
     * ViewPager
     */
    @BindView(4740)
    ViewPager viewPager;
    /**
     * 图片数据
     */
    ArrayList<SkinPartImageBean> partImageBeans;
    /**
     * 选择第几张
     */
    int selectPage;
    /**
     * 类型0标准图，1偏振图
     */
    int type;
    /**
     * 加载图片适配器
     */
    PicturePagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_result_picture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar becomes translucent, so setViews pushes the title bar down by the status
        // bar height.
        setTranslucentStatus();
        this.partImageBeans = (ArrayList<SkinPartImageBean>) this.getIntent().getSerializableExtra("data");
        this.selectPage = this.getIntent().getIntExtra("selectPage", 0);
        this.setViews();
    }

    private void setViews() {
        // The top margin equals the status bar height, which keeps the title bar from being drawn
        // under the translucent status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.titleBarView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(this);
        this.titleBarView.setLayoutParams(layoutParams);
        this.titleBarView.setLeftIconColor(Color.parseColor("#ffffff"));
        this.titleBarView.setTvTitleColor(Color.parseColor("#ffffff"));

        this.titleBarView.setOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinResultPictureActivity.this.onBackPressed();
            }
        });
        this.pagerAdapter = new PicturePagerAdapter();
        this.viewPager.addOnPageChangeListener(new PicturePageChangeListener());

        // A limit of 5 keeps the neighbouring pages loaded on both sides of the current one.
        this.viewPager.setOffscreenPageLimit(5);
        // Opens on the standard pictures; this first call also attaches the adapter.
        this.changeType(0);

        this.llStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the type that is already selected is ignored, so the pages are not
                // rebuilt for nothing.
                if (SkinResultPictureActivity.this.llStandard.isSelected()) {
                    return;
                }
                SkinResultPictureActivity.this.changeType(0);
            }
        });
        this.llPolarized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SkinResultPictureActivity.this.llPolarized.isSelected()) {
                    return;
                }
                SkinResultPictureActivity.this.changeType(1);
            }
        });
    }

    /**
     * Only 0 and 1 mark a button; any other value clears both buttons and, in the adapter, loads
     * an empty URL.
     */
    private void changeType(int type) {
        this.type = type;
        this.llStandard.setSelected(false);
        this.llPolarized.setSelected(false);
        if (this.type == 0) {
            this.llStandard.setSelected(true);
        } else if (this.type == 1) {
            this.llPolarized.setSelected(true);
        }
        // Setting the adapter again, even the same instance, makes ViewPager destroy its current
        // pages and instantiate new ones, which read the new type.
        this.viewPager.setAdapter(this.pagerAdapter);
        // Re-selects selectPage without animation, so switching type stays on the same picture.
        this.viewPager.setCurrentItem(this.selectPage, false);
        this.setTitleName();
    }

    /**
     * 设置标题
     */
    private void setTitleName() {
        // The title is the 1-based page followed by "/5" and the part name, e.g. selectPage 2
        // gives "3/5" plus that part's name.
        this.titleBarView.setTvTitle((this.selectPage + 1) + "/5" + this.partImageBeans.get(this.selectPage).part);
    }

    /**
     * 加载图片
     */
    class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return partImageBeans.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(SkinResultPictureActivity.this).inflate(R.layout.adapter_skin_result_picture, container, false);
            ImageView imageView = view.findViewById(R.id.skin_result_picture_iv);
            SkinPartImageBean partImageBean = partImageBeans.get(position);
            // The URL starts empty and is left empty when type is neither 0 nor 1.
            String url = "";
            if (type == 0) {
                url = partImageBean.urlRgb;
            } else if (type == 1) {
                url = partImageBean.urlPl;
            }
            XfGlideUtil.loadNetwork(SkinResultPictureActivity.this, imageView, url, R.color.transparent);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The inflated view itself is returned as the page key, which isViewFromObject and
            // destroyItem rely on.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view, so it can be cast back and removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matching by identity works because instantiateItem returns the page view as its own
            // key.
            return view == object;
        }
    }

    /**
     * 滑动切换回调
     */
    class PicturePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Storing the position lets changeType return to this picture, and the title is
            // updated at once.
            SkinResultPictureActivity.this.selectPage = position;
            SkinResultPictureActivity.this.setTitleName();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
