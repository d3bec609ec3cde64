/*
 * Shows the graphic part of a goods detail page, built from one inflated layout. The layout holds
 * a prompt text ending in an inline icon, a two-column grid of source posts with a "more" link, a
 * vertical list of detail images loaded with Glide, and a company row. Each public setter fills
 * one section from its data and hides that section when the data is missing. All setters look up
 * views by id in the tree inflated by initView.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.PostBean;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.adapter.CenterMaterialAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsGraphicView extends FrameLayout {

    private final List<SimpleTarget> simpleTargets = new ArrayList<>();
    private RecyclerView rvSource;
    private CenterMaterialAdapter centerMaterialAdapter;

    public GoodsDetailsGraphicView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GoodsDetailsGraphicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodsDetailsGraphicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        simpleTargets.clear();
        // The layout is inflated with this view as its parent and attached to it, which is what
        // lets the findViewById calls in every method find its views.
        LayoutInflater.from(getContext()).inflate(R.layout.goods_details_graphic, this, true);
        // 提示文字末尾追加图标
        setEndICon();
        rvSource = findViewById(R.id.rv_source);
        // The adapter starts with no data; setSourceData fills it later.
        rvSource.setLayoutManager(new GridLayoutManager(getContext(), 2));
        centerMaterialAdapter = new CenterMaterialAdapter(null);
        rvSource.setAdapter(centerMaterialAdapter);
    }

    public void setSourceData(List<PostBean> list, String id) {
        // A blank id returns before any visibility change, so the source section keeps whatever
        // state it already had.
        if (centerMaterialAdapter == null || TextUtils.isEmpty(id)) {
            return;
        }
        if (list == null || list.isEmpty()) {
            findViewById(R.id.ll_source).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_source).setVisibility(View.VISIBLE);
            centerMaterialAdapter.setNewInstance(list);
            // Each call replaces this listener, so "more" opens the web page for the id from the
            // latest call.
            findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", "https://m.shop.example/pages/home/goods_material?id=" + id);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    private void setEndICon() {
        TextView tvDescribe = findViewById(R.id.tv_content);
        // The drawable resource id is written into the img tag as a decimal string, and the image
        // getter below parses that string back into the id to load the drawable.
        String htmlStr = String.format(getResources().getString(R.string.string_warm_prompt_text2) + " <img src='%1$s'>", R.mipmap.icon_goldencis);
        tvDescribe.setText(Html.fromHtml(htmlStr, source -> {
            Drawable drawable = getResources().getDrawable(Integer.valueOf(source));
            // These bounds make the icon 38 pixels wide and 45 pixels tall, from 7 pixels above
            // its origin down to 38 below it.
            drawable.setBounds(0, -7, 38, 38);
            return drawable;
        }, null));
    }

    public void setDataInfo(GoodsDetailsEntity detailsInfo) {
        // A null entity, null list or empty list hides the image title and divider and clears any
        // images left from an earlier call.
        if (detailsInfo == null || detailsInfo.getDetails() == null || detailsInfo.getDetails().isEmpty()) {
            findViewById(R.id.tv_img_title).setVisibility(View.GONE);
            findViewById(R.id.view_img_line).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.ll_images_container)).removeAllViews();
            return;
        }
        findViewById(R.id.tv_img_title).setVisibility(View.VISIBLE);
        findViewById(R.id.view_img_line).setVisibility(View.VISIBLE);
        LinearLayout ll_images_container = findViewById(R.id.ll_images_container);
        // Old image views are removed first, so repeated calls do not stack images from earlier
        // entities.
        ll_images_container.removeAllViews();
        for (int i = 0; i < detailsInfo.getDetails().size(); i++) {
            ImageView imageView = new ImageView(getContext());
            // Together with full width and wrap-content height, adjustViewBounds lets each image's
            // height follow its aspect ratio.
            imageView.setAdjustViewBounds(true);
            String imageUrl = detailsInfo.getDetails().get(i);
            //商品详情大图
            ll_images_container.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Integer.MIN_VALUE is Glide's original-size value, so images load at full resolution;
            // RGB_565 uses 2 bytes per pixel instead of 4. The same default icon shows while
            // loading, on error and for a null URL.
            GlideApp.with(Utils.getContext())
                    .setDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.mipmap.icon_default)
                            .error(R.mipmap.icon_default)
                            .fallback(R.mipmap.icon_default))
                    .load(imageUrl)
                    .into(imageView);


        }
        ll_images_container.requestLayout();
        requestLayout();
    }

    public void setComDataInfo(GoodsDetailsEntity detailsInfo, GoodsDetailsInfoView.HaitaoShangpYouhuiOClick clikListener) {
        if (detailsInfo == null) {
            return;
        }

        LinearLayoutCompat llCompanyInfo = findViewById(R.id.ll_company_info);
        AppCompatTextView tvCompanyName = findViewById(R.id.tv_company_name);
        View viewLine = findViewById(R.id.view_line);

        // The company row and its divider appear only when both the enterprise id and the name are
        // non-empty.
        if (TextUtils.isEmpty(detailsInfo.getEnterprise_id()) || TextUtils.isEmpty(detailsInfo.getEnterprise_name())) {
            llCompanyInfo.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            tvCompanyName.setText(detailsInfo.getEnterprise_name());
            llCompanyInfo.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }

        // The handler checks the id again and then calls clikListener directly, so that listener
        // must be non-null whenever the entity has an enterprise id.
        llCompanyInfo.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(detailsInfo.getEnterprise_id())) {
                clikListener.companyInfoOnClick(detailsInfo.getEnterprise_id());
            }
        });


    }
}
