/*
 * Renders the newer home feed from a PostersBean: a banner with a separate page indicator, a
 * WeChat live entry image, a paged category grid, a list of product boards and a footer row.
 * setHomeData stores the bean, brinkNum and three lists taken from it. Each section builder
 * returns early when its data is missing, so setHomeData must run before rows are bound. convert
 * dispatches on the holder's view type, and the builders create fresh nested adapters on every
 * bind. Tapping the live image opens a mini program page, appending the cached user token to its
 * path.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.home.HomeCategoryAdapter;
import com.dorvoria.solbenix.adapter.home.HomeCategoryV5Adapter;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.entity.v5.PostersBean;
import com.dorvoria.solbenix.utils.ActionActivityUtils;
import com.dorvoria.solbenix.view.ImageHolderCreator;
import com.dorvoria.solbenix.view.home.BannerIndicatorView;
import com.dorvoria.solbenix.view.horipagerv.HorizontalPageLayoutManager;
import com.dorvoria.solbenix.view.horipagerv.PagingScrollHelper;
import com.dorvoria.skin.bean.ViewTypeEntity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class HomeV5Adapter extends BaseMultiItemQuickAdapter<ViewTypeEntity, BaseViewHolder> {

    private List<PromotionResponse> bannerList;//图片列表
    private List<PostersBean.CategoryItemListDTO> categoryItemList;//分类
    private List<PostersBean.ProductCategoryListDTO> productCategoryList;
    private PostersBean postersBean;
    private int brinkNum;
    private LifecycleOwner owner;

    public HomeV5Adapter(List<ViewTypeEntity> data, LifecycleOwner owner) {
        super(data);
        this.owner = owner;

        // These keys are the row view types that convert switches on, and each one must match in
        // both places.
        addItemType(-1613343039, R.layout.view_home_banner);
        addItemType(-1766264143, R.layout.view_home_wechat_live);
        addItemType(1226306610, R.layout.view_home_categary);
        addItemType(-97795604, R.layout.view_home_new);
        addItemType(-1660933681, R.layout.view_home_footer);

    }

    public void setHomeData(PostersBean postersBean, int brinkNum) {
        // A null bean keeps all earlier data, including the previous brinkNum.
        if (postersBean == null) {
            return;
        }
        this.brinkNum = brinkNum;

        this.postersBean = postersBean;
        this.bannerList = postersBean.getBanner_list();
        this.categoryItemList = postersBean.getCategory_item_list();
        // The billboard list feeds the product-board section under the name productCategoryList.
        this.productCategoryList = postersBean.getBillboard_list();
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeEntity item) {

        if (helper.getItemViewType() == -1613343039) {

            setHeaderView(helper);

        } else if (helper.getItemViewType() == -1766264143) {
            setWechatLive(helper);

        } else if (helper.getItemViewType() == 1226306610) {

            setCategoryView(helper);

        } else if (helper.getItemViewType() == -97795604) {

            setNewView(helper);

        } else if (helper.getItemViewType() == -1660933681) {

        }
    }

    /**
     * 微信直播入口
     * @param helper
     */
    private void setWechatLive(BaseViewHolder helper) {

        // Nothing changes when the bean or its live switch is missing, so a recycled row keeps its
        // last visibility.
        if (postersBean == null || postersBean.getWechat_live_switch() == null) {
            return;
        }

        ImageView mImgContent = helper.getView(R.id.img_content);

        // The switcher flag decides visibility. When it is on, the image loads and a tap opens the
        // live mini program page.
        if (postersBean.getWechat_live_switch().isSwitcher()) {
            mImgContent.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(getContext(), postersBean.getWechat_live_switch().getImage(),
                    mImgContent);
            mImgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWXMiniProgram(getContext(), "YOUR_MINI_PROGRAM_ID", "/pages/home/index?");
                }
            });
        } else {
            mImgContent.setVisibility(View.GONE);

        }

    }

    /**
     * banner
     * @param baseViewHolder
     */
    private void setHeaderView(BaseViewHolder baseViewHolder) {

        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }

        Banner mBanner = baseViewHolder.getView(R.id.home_banner);
        BannerIndicatorView mIndicator = baseViewHolder.getView(R.id.mIndicator);

        // A single banner gets zero indicator dots, so one page shows no indicator. For example, 1
        // banner gives 0 and 4 banners give 4.
        int indicatorCount = bannerList.size() <= 1 ? 0 : bannerList.size();
        mIndicator.initIndicatorCount(indicatorCount);

        // The built-in RectangleIndicator is passed with false so it is not attached to the
        // banner, leaving BannerIndicatorView to show the position.
        mBanner.setAdapter(new ImageHolderCreator(bannerList))
                .addBannerLifecycleObserver(owner)
                .setIndicator(new RectangleIndicator(getContext()), false);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes bannerList to fetch the clicked banner's action,
                // parameter and image-as-layout flag for ActionActivityUtils.
                PromotionResponse repsone = bannerList.get(position);
                //跳转action
                ActionActivityUtils.actionStartActivity(getContext(), repsone.getAction(), repsone.getParameter(), repsone.isImage_as_layout());
            }
        });

        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The custom indicator follows each selected page; the other two callbacks do
                // nothing.
                mIndicator.changeIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 分类
     * @param baseViewHolder
     */
    private void setCategoryView(BaseViewHolder baseViewHolder) {

        if (categoryItemList == null || categoryItemList.isEmpty()) {
            return;
        }

        RecyclerView rvPoster = baseViewHolder.getView(R.id.recycle_view);
        // Arguments 2 and 5 go to HorizontalPageLayoutManager, which lays the categories out in
        // horizontal pages. A new helper and manager are created on every bind.
        PagingScrollHelper helper = new PagingScrollHelper();

        HorizontalPageLayoutManager horizontalPageLayoutManager
                = new HorizontalPageLayoutManager(2, 5);
        helper.setUpRecycleView(rvPoster);
        rvPoster.setLayoutManager(horizontalPageLayoutManager);
        // updateLayoutManager runs after setLayoutManager, so it sees the paging manager.
        helper.updateLayoutManager();
        // Each rebind returns the category grid to its first page.
        helper.scrollToPosition(0);
        rvPoster.setHorizontalScrollBarEnabled(true);

        rvPoster.setHasFixedSize(true);
        rvPoster.setNestedScrollingEnabled(false);
        // A cache of 200 views keeps offscreen category cells alive instead of rebinding them
        // while the user pages.
        rvPoster.setItemViewCacheSize(200);
        // The check-in flag and app action id from the bean are handed to the category cell
        // adapter together with the items.
        HomeCategoryAdapter adapter = new HomeCategoryAdapter(categoryItemList, postersBean.isCheck_in(),postersBean.getApp_action_id());

        rvPoster.setAdapter(adapter);

    }

    private void setNewView(BaseViewHolder baseViewHolder) {

        if (productCategoryList == null || productCategoryList.isEmpty()) {
            return;
        }

        RecyclerView rvPoster = baseViewHolder.getView(R.id.recycle_view);
        rvPoster.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPoster.setHasFixedSize(true);
        rvPoster.setNestedScrollingEnabled(false);
        rvPoster.setItemViewCacheSize(200);
        // A change duration of zero makes item updates in the board list redraw in place without a
        // cross-fade.
        rvPoster.getItemAnimator().setChangeDuration(0);

        // brinkNum is passed unchanged to the board adapter.
        HomeCategoryV5Adapter adapter = new HomeCategoryV5Adapter(productCategoryList, brinkNum);
        rvPoster.setAdapter(adapter);

    }

    //打开微信小程序直播间
    private static void openWXMiniProgram(Context context, String WX_LIVE_APP_ID_TEST, String path) {

        // The helper is fetched with the app id and context. If WeChat is not installed, a toast
        // is shown and nothing opens.
        WeChatHelper weChatHelper = WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", context);
        if (!weChatHelper.isWXAppInstalled()) {
            ToastUtils.showShortToast(context.getString(R.string.str_install_wx_tip));
            return;
        }

        String token = CacheHelper.getInstance().getToken();//用户口令
        // The path ends with "?", so the token becomes a query parameter, as in
        // /pages/home/index?token=abc. A null token is concatenated as the text "null".
        String wySign = path + "token=" + token;

        weChatHelper.openWXMiniProgram(WX_LIVE_APP_ID_TEST, wySign);
    }

}
