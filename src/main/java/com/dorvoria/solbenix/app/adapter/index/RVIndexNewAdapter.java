/*
 * Builds the home index as a RecyclerView of sections, one per Index_itemData entry, whose type
 * string picks one of four layouts: a banner slideshow, a category menu grid, an activity image
 * grid or a hot-item list. getItemViewType maps the string to a type constant, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills the
 * holder, putting a nested HomeMenuAdapter, HomeImageAdapter or HomeListAdapter into the grid and
 * list sections. Banner and ad-cell clicks go to OnAdClickListener, and hot-item clicks go to
 * OnHotsItemClickListener. Both listener fields are read only at click time.
 */
package com.dorvoria.solbenix.app.adapter.index;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorvoria.api.data.Index_itemData;
import com.dorvoria.api.table.Ad_appTable;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.home.HomeImageAdapter;
import com.dorvoria.solbenix.app.adapter.home.HomeListAdapter;
import com.dorvoria.solbenix.app.adapter.home.HomeMenuAdapter;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyGridView;
import com.dorvoria.solbenix.tframework.view.MyListView2;

import java.util.ArrayList;
import java.util.List;

public class RVIndexNewAdapter extends RecyclerView.Adapter {

    /**
     * Section data owned by the caller. Each entry's type picks its view, and its ad_list or
     * item_list holds what the section shows.
     */
    private ArrayList<Index_itemData> list;
    private Context mContext;
    public int count;

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder checks; the two methods
     * must use the same values.
     */
    public final int ITEMTYPE_HEADER_SLIDE = 0;
    public final int ITEMTYPE_CATE = 1;
    public final int ITEMTYPE_ACTIVITY = 2;
    public final int ITEMTYPE_HOT_ITEM = 3;

    public RVIndexNewAdapter(ArrayList<Index_itemData> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        if(list == null){
            return 0;
        }
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == ITEMTYPE_HEADER_SLIDE){
            // Inflating with the parent and false lets the layout read its params from the
            // RecyclerView without attaching the view, since RecyclerView attaches it itself.
            View view =  LayoutInflater.from(mContext).inflate(R.layout.item_index_header_slide, parent,false);
            return new HeaderViewHolder(view);
        }else if(viewType == ITEMTYPE_CATE){
            View view =  LayoutInflater.from(mContext).inflate(R.layout.item_index_cate, parent,false);
            return new ViewHolderCate(view);
        }else if(viewType == ITEMTYPE_ACTIVITY){
            View view =  LayoutInflater.from(mContext).inflate(R.layout.item_index_activity_item, parent,false);
            return new ViewHolderActivityItem(view);
        }else if(viewType == ITEMTYPE_HOT_ITEM){
            View view =  LayoutInflater.from(mContext).inflate(R.layout.item_index_hot_item, parent,false);
            return new ViewHolderHotItem(view);
        }
        return null;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        BGABanner bannerHeaderSlide;
        RelativeLayout rlBanner;
        public HeaderViewHolder(View view) {
            super(view);
            bannerHeaderSlide = (BGABanner)view.findViewById(R.id.banner);
            rlBanner = (RelativeLayout)view.findViewById(R.id.rlBanner);
        }
    }

    class ViewHolderCate extends RecyclerView.ViewHolder {
        TextView tvTitle;
        MyGridView gvMenu;

        public ViewHolderCate(View view) {
            super(view);
            tvTitle = (TextView)view.findViewById(R.id.tvTitle);
            gvMenu = (MyGridView)view.findViewById(R.id.gvMenu);
        }
    }

    class ViewHolderActivityItem extends RecyclerView.ViewHolder {
        TextView tvTitle;
        MyGridView gvBest;
        public ViewHolderActivityItem(View view) {
            super(view);
            tvTitle = (TextView)view.findViewById(R.id.tvTitle);
            gvBest = (MyGridView)view.findViewById(R.id.gvBest);
        }
    }

    class ViewHolderHotItem extends RecyclerView.ViewHolder {
        TextView tvTitle;
        MyListView2 lvBest;
        public ViewHolderHotItem(View view) {
            super(view);
            lvBest = (MyListView2)view.findViewById(R.id.lvBest);
            tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Leaves the banner untouched for a null or empty list. Otherwise the banner spans the window
     * width, and the first ad's width and height set its height for every slide.
     */
    private void initAdHeaderSlide(BGABanner bga, final ArrayList<Ad_appTable> list){
        if(list == null || list.isEmpty()){
            return;
        }
        final List<String> imgList = new ArrayList<String>();
        for(int i = 0; i < list.size(); i++){
            // Each banner model is the ad's img string; fillBannerItem casts it back to String and
            // loads it into the slide's ImageView.
            imgList.add(list.get(i).img);
        }
        RelativeLayout.LayoutParams layoutParams = Utils.getRatioLayoutParamRela(mContext, Utils.getWindowWidth(mContext), list.get(0).width, list.get(0).height);
        bga.setLayoutParams(layoutParams);
        bga.setAutoPlayAble(true);
        bga.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, @Nullable Object model, final int position) {
                String data = (String)model;
                ImageView itemIZ = (ImageView)view;
                Utils.getImage(mContext, itemIZ, data);
            }
        });
        bga.setData(imgList, null);
        //设置每个item的点击事件
        bga.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, @Nullable Object model, int position) {
                // The banner position indexes the same list that built imgList, so it maps back to
                // the ad that was tapped.
                if(onAdClickListener != null){
                    onAdClickListener.clickAd(list.get(position));
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position2) {
        // Each branch is chosen by the holder's class, which onCreateViewHolder picked from the
        // view type of this position.
        if(holder instanceof HeaderViewHolder){
            initAdHeaderSlide(((HeaderViewHolder) holder).bannerHeaderSlide, list.get(position2).ad_list);
        }else if(holder instanceof ViewHolderCate){
            ViewHolderCate hd = (ViewHolderCate) holder;
            if(list.get(position2).ad_list != null && list.get(position2).ad_list.size() != 0){
                // The column count is capped at 4. For example, 6 menu entries give 4 columns over
                // two rows, while 3 entries give 3 columns. With a null or empty list, the
                // previous column count stays.
                if(list.get(position2).ad_list.size() > 4){
                    hd.gvMenu.setNumColumns(4);
                }else {
                    hd.gvMenu.setNumColumns(list.get(position2).ad_list.size());
                }
            }
            // Keeps the nested grid from taking focus inside the scrolling list.
            hd.gvMenu.setFocusable(false);
            // A fresh adapter on every bind means a recycled holder shows this section's entries
            // and not those of the section it last held.
            HomeMenuAdapter adapter = new HomeMenuAdapter(list.get(position2).ad_list, mContext);
            hd.gvMenu.setAdapter(adapter);
            hd.gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position3, long id) {
                    // position2 is captured at bind time and picks the section, and position3 is
                    // the tapped cell within that section's ad_list.
                    if(onAdClickListener != null){
                        onAdClickListener.clickAd(list.get(position2).ad_list.get(position3));
                    }
                }
            });
        }else if(holder instanceof ViewHolderActivityItem){
            ViewHolderActivityItem hd = (ViewHolderActivityItem) holder;
            if(!TextUtils.isEmpty(list.get(position2).title)){
                hd.tvTitle.setText(list.get(position2).title);
            }
            hd.gvBest.setFocusable(false);
            // The column count is not set here, unlike the category grid; HomeImageAdapter sizes
            // each cell from the window width.
            HomeImageAdapter bestGvAdapter = new HomeImageAdapter(list.get(position2).ad_list, mContext);
            hd.gvBest.setAdapter(bestGvAdapter);
            hd.gvBest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position3, long id) {
                    if(onAdClickListener != null){
                        onAdClickListener.clickAd(list.get(position2).ad_list.get(position3));
                    }
                }
            });
        }else if(holder instanceof ViewHolderHotItem){
            ViewHolderHotItem hd = (ViewHolderHotItem) holder;
            if(!TextUtils.isEmpty(list.get(position2).title)){
                hd.tvTitle.setText(list.get(position2).title);
            }
            hd.lvBest.setFocusable(false);
            // Hot sections read item_list instead of ad_list, and a tap passes the ItemTable to
            // OnHotsItemClickListener instead of the ad listener.
            HomeListAdapter bestLvAdapter = new HomeListAdapter(list.get(position2).item_list, mContext);
            hd.lvBest.setAdapter(bestLvAdapter);
            hd.lvBest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position3, long id) {
                    if(onHotsItemClickListener != null){
                        onHotsItemClickListener.clickHotsItem(list.get(position2).item_list.get(position3));
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // type is compared with equals, so a null type throws. Any string other than the first
        // three, hot_item included, maps to ITEMTYPE_HOT_ITEM, so the final return in
        // onCreateViewHolder is not reached.
        if(list.get(position).type.equals("header_slide")){
            return ITEMTYPE_HEADER_SLIDE;

        }
        if(list.get(position).type.equals("cate")){
            return ITEMTYPE_CATE;

        }
        if(list.get(position).type.equals("activity")){
            return ITEMTYPE_ACTIVITY;

        }
        if(list.get(position).type.equals("hot_item")){
            return ITEMTYPE_HOT_ITEM;
        }
        return ITEMTYPE_HOT_ITEM;
    }

    /**
     * Receives the tapped Ad_appTable from the banner, the category grid and the activity grid.
     */
    OnAdClickListener onAdClickListener;
    public interface OnAdClickListener{
        void clickAd(Ad_appTable ad_appTable);
    }
    public void setOnAdClickListener(OnAdClickListener onAdClickListener) {
        this.onAdClickListener = onAdClickListener;
    }

    OnMenuClickListener onMenuClickListener;
    public interface OnMenuClickListener {
        void clickMenu(Ad_appTable ad_appTable);
    }
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Receives the tapped ItemTable from a hot-item list.
     */
    OnHotsItemClickListener onHotsItemClickListener;
    public interface OnHotsItemClickListener {
        void clickHotsItem(ItemTable itemTable);
    }
    public void setOnHotsItemClickListener(OnHotsItemClickListener onHotsItemClickListener) {
        this.onHotsItemClickListener = onHotsItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
