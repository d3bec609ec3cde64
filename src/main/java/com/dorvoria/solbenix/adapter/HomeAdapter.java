/*
 * Renders a home feed whose rows are chosen by view type: a banner header, a promotion list, a
 * horizontally paged product module, a large-image module and a two-column grid module. The row
 * list passed to the constructor only decides which sections appear and in what order. The content
 * comes from the three lists that setHomeData copies out of a HomeShuckEntity, so setHomeData must
 * run before rows are bound, or each section returns early and stays blank. convert dispatches on
 * the holder's view type, and each section builder creates a nested adapter and hands it the
 * shared item click listener.
 */
package com.dorvoria.solbenix.adapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.HomeShuckEntity;
import com.dorvoria.solbenix.entity.home.HomeModuleEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.utils.DisplayUtils;
import com.dorvoria.solbenix.view.ImageHolderCreator;
import com.dorvoria.solbenix.view.RecyclerItemDecoration;
import com.dorvoria.skin.bean.ViewTypeEntity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<ViewTypeEntity, BaseViewHolder> {

    private List<PromotionResponse> promotionList;//促销列表
    private List<HomeModuleEntity> moduleList;//商品列表
    private List<PromotionResponse> bannerList;//图片列表
    private OnItemClickListener listener;
    private OnBannerListener bannerListener;
    private LifecycleOwner owner;

    public HomeAdapter(List<ViewTypeEntity> data, LifecycleOwner owner) {
        super(data);

        this.owner = owner;

        // Each key maps a row type to its layout, and convert compares against the same literal
        // keys, so a key changed here must also be changed there.
        addItemType(-1221270899, R.layout.view_home_header);
        addItemType(-799212381, R.layout.view_home_promotion);
        addItemType(1387629604, R.layout.view_home_horizontal);
        addItemType(-1332194002, R.layout.view_home_background);
        addItemType(-1984141450, R.layout.view_home_vertical);
    }

    /**
     * Only the list references are replaced and nothing is notified, so the caller must trigger a
     * refresh for rows that are already bound to show the new data.
     */
    public void setHomeData(HomeShuckEntity shuckEntity) {
        this.promotionList = shuckEntity.getPromotion_list();
        this.moduleList = shuckEntity.getProductList();
        this.bannerList = shuckEntity.getBanner_list();
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeEntity item) {

        // A view type with no matching branch keeps its inflated layout unbound.
        if (helper.getItemViewType() == -1221270899) {

            setHeaderView(helper);

        } else if (helper.getItemViewType() == -799212381) {

            setPromotionView(helper);

        } else if (helper.getItemViewType() == 1387629604) {

            setHorizontalView(helper);

        } else if (helper.getItemViewType() == -1332194002) {

            setBackgroundView(helper);

        } else if (helper.getItemViewType() == -1984141450) {

            setVerticalView(helper);

        }
    }

    private void setHeaderView(BaseViewHolder baseViewHolder) {

        // A null or empty banner list skips the whole header, so a recycled Banner keeps whatever
        // it showed before.
        if (bannerList == null || bannerList.isEmpty()){
            return;
        }

        Banner banner = baseViewHolder.getView(R.id.home_banner);

        // The adapter and indicator are replaced on every bind, so the carousel always reflects
        // the current bannerList.
        banner.setAdapter(new ImageHolderCreator(bannerList))
                .setIndicator(new CircleIndicator(Utils.getContext()));
        // The view tag marks a Banner that is already registered with the lifecycle owner, so
        // rebinding the same view does not add the observer again.
        if (banner.getTag(R.id.home_banner) == null){
            banner.addBannerLifecycleObserver(owner);
            banner.setTag(R.id.home_banner, owner);
        }

        // A null banner listener leaves any listener from an earlier bind in place. A listener set
        // later reaches only rows bound after that.
        if (bannerListener != null){
            banner.setOnBannerListener(bannerListener);
        }
    }

    /*促销*/
    private void setPromotionView(BaseViewHolder baseViewHolder) {

        if (promotionList == null || promotionList.isEmpty()){
            return;
        }

        // A new vertical layout manager and AdvertisingAdapter are created on every bind.
        // Disabling nested scrolling lets the inner list move with the outer feed.
        RecyclerView rvPoster = baseViewHolder.getView(R.id.rv_poster);

        rvPoster.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        rvPoster.setHasFixedSize(true);
        rvPoster.setNestedScrollingEnabled(false);

        //广告
        AdvertisingAdapter adapter = new AdvertisingAdapter(promotionList);
        rvPoster.setAdapter(adapter);
        // The listener is read at bind time, so a listener registered afterwards is not seen until
        // the row is bound again.
        adapter.setOnItemClickListener(listener);
    }

    /*推荐*/
    private void setHorizontalView(BaseViewHolder baseViewHolder) {

        if (moduleList == null || moduleList.isEmpty()){
            return;
        }

        // Only the first module whose layout equals "horizontal", ignoring case, is shown.
        HomeModuleEntity horizontalModule = getProductByLayout(moduleList, "horizontal");

        if (horizontalModule == null){
            return;
        }

        baseViewHolder.setText(R.id.tv_layoutName, horizontalModule.getName());

        // The counter reads as index over total: tv_index starts at 1 and tv_goodsCount holds "/"
        // plus the item count, so eight items show 1 and /8.
        baseViewHolder.setText(R.id.tv_goodsCount, "/" + horizontalModule.getItems().size());
        baseViewHolder.setText(R.id.tv_index, String.valueOf(1));

        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_goods);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        HomeHorizontalAdapter adapter = new HomeHorizontalAdapter(horizontalModule.getItems());
        recyclerView.setAdapter(adapter);

        // Removing old scroll listeners first stops each rebind of a recycled row from stacking
        // another counter listener.
        recyclerView.clearOnScrollListeners();
        recyclerView.setOnFlingListener(null);//清除旧的fling监听, 以便重新绑定SnapHelper
        adapter.setOnItemClickListener(listener);

        // PagerSnapHelper stops a fling on one item at a time, so the first visible item works as
        // the current page.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // The index jumps to the total once the last item is fully visible, and otherwise follows
        // the first visible item.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int total = linearLayoutManager.getItemCount();
                int current = linearLayoutManager.findFirstVisibleItemPosition();

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();

                    // With 8 items, if item 7 is fully visible the label shows 8 even when the
                    // first visible position is 6. Otherwise a first visible position of 2 shows
                    // 3.
                    if (lastPos == (total - 1)){//滑到最后一个item
                        baseViewHolder.setText(R.id.tv_index, String.valueOf(total));
                    } else if (current != RecyclerView.NO_POSITION){
                        baseViewHolder.setText(R.id.tv_index, String.valueOf(current + 1));
                    }
                }
            }
        });
    }

    /*大图模式*/
    private void setBackgroundView(BaseViewHolder baseViewHolder) {

        if (moduleList == null || moduleList.isEmpty()){
            return;
        }

        // Only the title of the first "background" module is bound here, along with the list's
        // fixed-size and nested-scrolling flags.
        HomeModuleEntity background = getProductByLayout(moduleList, "background");

        if (background == null){
            return;
        }

        baseViewHolder.setText(R.id.tv_layoutName, background.getName());

        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_goods);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


    }

    /*竖图模式*/
    private void setVerticalView(BaseViewHolder baseViewHolder) {

        if (moduleList == null || moduleList.isEmpty()){
            return;
        }

        HomeModuleEntity vertical = getProductByLayout(moduleList, "vertical");

        if (vertical == null){
            return;
        }

        baseViewHolder.setText(R.id.tv_layoutName, vertical.getName());

        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_goods);

        // A two-column grid, with its manager and adapter rebuilt on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        HomeVerticalAdapter adapter = new HomeVerticalAdapter(vertical.getItems());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);

        // 15dp converted to pixels is the gap handed to RecyclerItemDecoration, together with a
        // span count of 2.
        int decorationWidth = DisplayUtils.dp2px(Utils.getContext(), 15);
        // The count check adds the decoration only once per RecyclerView; without it, every rebind
        // would stack another decoration and widen the gaps.
        if (recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new RecyclerItemDecoration(0, decorationWidth, 2));
        }
    }

    public void setOnBannerListener(OnBannerListener l){
        this.bannerListener = l;
    }
    /**
     * Stores the item click listener that the promotion, horizontal and vertical sections pass to
     * their nested adapters when they bind.
     */
    public void setOnChildClickListener(OnItemClickListener l){
        this.listener = l;
    }

    /**
     * These getters return the references stored by setHomeData, or null before it has run.
     */
    public List<PromotionResponse> getPromotionList() {
        return promotionList;
    }
    public List<HomeModuleEntity> getModuleList() {
        return moduleList;
    }
    public List<PromotionResponse> getBannerList() {
        return bannerList;
    }

    /**
     * 根据layout作为模块条件
     */
    private HomeModuleEntity getProductByLayout(List<HomeModuleEntity> typeList, String layout){

        // Returns the first module whose getLayout() matches layout ignoring case. It returns null
        // for a null or empty list or when nothing matches. A module with a null layout simply
        // fails equalsIgnoreCase.
        if (typeList == null || typeList.isEmpty()){
            return null;
        }

        for (HomeModuleEntity homeModuleEntity : typeList){
            if (layout.equalsIgnoreCase(homeModuleEntity.getLayout())){
                return homeModuleEntity;
            }
        }
        return null;
    }
}
