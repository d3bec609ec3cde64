/*
 * Shows a two-column grid of member-zone products and lets the user switch between a default order
 * and a price order whose direction toggles. initData wires the views and click handlers, then
 * requests the first page. Every request goes through getProducts, which reads the shared sortType
 * field to build its parameters. The presenter's reply arrives in getMemberProducts, which
 * replaces the list the adapter reads from. sortType is 0 for the default order and 1 or 2 for the
 * two price directions, and the caret drawable's level is kept equal to it.
 */
package com.dorvoria.solbenix.activity.member;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.BaseRecyclerViewAdapter;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.presenter.MemberZonePresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberZoneActivity extends XActivity<MemberZonePresenter> {
    /**
     * Set by MemberZoneActivity_ViewBinding, unlike the other views, which initData looks up
     * itself.
     */
    @BindView(R.id.iv_price_caret)
    ImageView ivPriceCaret;
    private HeaderBarView headbarview;
    private ImageView imgLeft;
    private RecyclerView rvContent;
    private TextView tvRecommend;
    private TextView tvPrice;
    private LinearLayout llSort;
    private final List<GoodsEntity> products=new ArrayList<>();
    /**
     * The adapter reads the products list directly, so every change to products must be followed
     * by notifyDataSetChanged. It is built with the context from Utils rather than with the
     * activity.
     */
    private final BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(Utils.getContext()) {

        @Override
        public void bindViewHolder(BaseViewHolder holder, int position, int viewType) {
            GoodsEntity entity = products.get(position);
            holder.setText(R.id.tv_tuijian_name, entity.getName());
            holder.setText(R.id.tv_tuijian_shuoming, entity.getDescription());
            holder.setText(R.id.tv_tuijian_rice, StringUtils.formatTwo(entity.getPrice()));
            final TextView oldPrice = (TextView) holder.findView(R.id.tv_tuijian_yuanjia);
            // Both branches set visibility because holders are reused. A holder that showed a
            // struck-through market price must be hidden again when the next item's market price
            // is exactly 0.0.
            if (entity.getPrice_market() == 0.0) {
                oldPrice.setVisibility(View.GONE);
            } else {
                oldPrice.setVisibility(View.VISIBLE);
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                oldPrice.setText(StringUtils.formatTwo(entity.getPrice_market()));
            }
            ImageView imageView = (ImageView) holder.findView(R.id.iv_tuijian);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), entity.getImage(), imageView, R.mipmap.icon_default);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.search_result_item;
        }

    };


    @Override
    public int getLayoutId() {
        return R.layout.member_zone_activity;
    }

    @Override
    public MemberZonePresenter newP() {
        return new MemberZonePresenter();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        headbarview=findViewById(R.id.headbarview);
        imgLeft=findViewById(R.id.iv_left);
        rvContent=findViewById(R.id.rv_content);
        tvRecommend=findViewById(R.id.tv_recommend);
        tvPrice=findViewById(R.id.tv_price);
        llSort=findViewById(R.id.ll_sort);
        tvRecommend.setSelected(true);
        llSort.setOnClickListener(v -> {
            tvPrice.setSelected(true);
            tvRecommend.setSelected(false);
            // Cycles the price direction. From the default 0, the first tap gives 1, then 2, then
            // back to 1, so the default order comes back only through the recommend tab.
            if (sortType==2){
                sortType=1;
            }else {
                sortType++;
            }
            // Keeps the caret drawable's level equal to sortType, so the icon follows the current
            // direction.
            ivPriceCaret.getDrawable().setLevel(sortType);
            // The list is cleared first so the old results are not shown while the new sort
            // loads.
            products.clear();
            adapter.notifyDataSetChanged();
            getProducts(1);
        });
        tvRecommend.setOnClickListener(v -> {
            // Resets sortType and the caret even when the recommend tab is already selected. A
            // reload happens only when switching over from the price tab.
            setPriceState();
            if(!tvRecommend.isSelected()){
                tvRecommend.setSelected(true);
                tvPrice.setSelected(false);
                getNewProducts();
            }
        });
        headbarview.setTitle("会员专区");
        imgLeft.setOnClickListener(v -> finish());
        TCAgentHelper.getInstance().openMemberZonePage();
        getNewProducts();
        rvContent.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        adapter.setItemClickListener(position -> {
            // Guards against a stale position, for example a tap that lands after the list was
            // cleared for a new sort.
            if (products.isEmpty()||position>=products.size()){
                return;
            }
            GoodsEntity goods = products.get(position);
            Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
            intent.putExtra("id", goods.getId()).putExtra("from","from_member_special");
            startActivity(intent);
        });
        rvContent.setAdapter(adapter);
    }

    /**
     * Declared below initData, but as an instance field it is already 0 from construction, before
     * any handler can read it.
     */
    private int sortType=0;
    private void getNewProducts(){
        sortType=0;
        products.clear();
        adapter.notifyDataSetChanged();
        getProducts(1);
    }

    private void setPriceState(){
        sortType=0;
        ivPriceCaret.getDrawable().setLevel(sortType);
    }

    public void setMsg(String msg) {

    }

    private void getProducts(int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        // The default order sorts by "sale_at". Both price directions sort by "price" and differ
        // only in the "order" value that the presenter maps from sortType.
        params.put("sort", sortType == 0 ? "sale_at" : "price");
        params.put("order", getP().getSortKey(sortType));
        // Callers always pass 1 and page_size is fixed at 50, so each request asks for the first
        // page of 50.
        params.put("page", pageIndex);
        params.put("page_size", "50");
        params.put("board", "cost_efficient");
        getP().getMemberProducts(params, true, false);
    }

    public void getMemberProducts(List<GoodsEntity> data) {
        // Each reply is the whole list, so it replaces the current results; the grid is always redrawn.
        products.clear();
        // An empty reply leaves products cleared, so the grid shows nothing.
        if(data.size()>0){
            products.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
