/*
 * Shows a two-column grid of recommended goods under a title row, and each item opens a new goods
 * details screen when tapped. setDataInfo builds a fresh adapter on every call. An empty or null
 * list leaves the title hidden and sets no adapter, and a null list also gives the ll_like
 * container the color_F5F5F5 background.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.CainiXihuanResponse;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;

import java.util.List;

public class GoodsDetailsRecomView extends FrameLayout {

    public GoodsDetailsRecomView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GoodsDetailsRecomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodsDetailsRecomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.goods_details_recom, this, true);
    }

    public void setDataInfo(Context context, List<CainiXihuanResponse> data) {
        // Only a null list, not an empty one, changes the ll_like background.
        if (data == null) {
            ((LinearLayout)findViewById(R.id.ll_like)).setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
        }
        LinearLayout textView = findViewById(R.id.tv_recom_title);
        // The title is hidden first so it stays hidden when there is nothing to show.
        textView.setVisibility(GONE);
        if (data == null || data.size() <= 0){
            return;
        }
        RecyclerView rv_recom = findViewById(R.id.rv_recom);
        textView.setVisibility(VISIBLE);

        // Each call replaces the layout manager and adapter, so repeated calls rebuild the grid
        // from the new list.
        rv_recom.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        BaseQuickAdapter<CainiXihuanResponse, BaseViewHolder> adapter = new BaseQuickAdapter<CainiXihuanResponse, BaseViewHolder>(R.layout.home_tuijian_item, data) {
            @Override
            protected void convert(BaseViewHolder helper, CainiXihuanResponse item) {
                ImageView banner = helper.getView(R.id.iv_tuijian);
                ImageLoaderV4.getInstance().displayImage(context, item.getImage(), banner, R.mipmap.icon_default);
                helper.setText(R.id.tv_tuijian_name, item.getName());
                helper.setText(R.id.tv_tuijian_shuoming, item.getDescription());
                // The current price has any "¥" removed from the formatted text, while the
                // struck-through market price below keeps formatTwo's output unchanged.
                helper.setText(R.id.tv_tuijian_rice, StringUtils.formatTwo(item.getPrice()).replace("¥", ""));
                TextView tvOldPrice = helper.getView(R.id.tv_tuijian_yuanjia);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOldPrice.setText(StringUtils.formatTwo(item.getPrice_market()));
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position indexes the same list handed to the adapter, so that list must stay in
            // step with what the grid shows.
            CainiXihuanResponse cainiXihuanResponse = data.get(position);
            Intent intent = new Intent(context, GoodsDetailsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the supplied Context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent.putExtra("id", cainiXihuanResponse.getId()));
        });
        rv_recom.setAdapter(adapter);
    }
}
