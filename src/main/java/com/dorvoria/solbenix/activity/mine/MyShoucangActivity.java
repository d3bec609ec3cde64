/*
 * Lists the user's saved goods in a swipeable list. Each onResume asks the presenter for the list.
 * getMyShoucangResult then either shows the empty view or builds a fresh adapter, swipe menu and
 * click handlers over the returned list. A right-side delete item sends the row's position and id
 * to the presenter, and deleteMyShoucangResult removes that row and posts a user refresh action on
 * RxBus. myShoucangResponseList is shared by the adapter and both click handlers, so positions
 * index straight into it.
 */
package com.dorvoria.solbenix.activity.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.MyShoucangContract;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.entity.mine.MyShoucangResponse;
import com.dorvoria.solbenix.presenter.mine.MyShoucangPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class MyShoucangActivity extends BaseActivity<MyShoucangContract.View, MyShoucangContract.Presenter> implements MyShoucangContract.View {

    int _talking_data_codeless_plugin_modified;
    private boolean isDelete;
    /**
     * These three views are assigned by MyShoucangActivity_ViewBinding, not by findViewById.
     */
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rv_content)
    SwipeMenuRecyclerView rvContent;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;

    @Override
    public MyShoucangContract.Presenter createPresenter() {
        return new MyShoucangPresenter(this);
    }

    @Override
    public void init() {
        headbarview.setTitle("商品收藏");
        // The empty view is set up once here and only toggled visible or gone by later results.
        defaultEmptyview.setContent(R.mipmap.kong_collect, "不收藏，是爱消失了吗？");
    }

    /**
     * Holds the most recent result. The adapter is built over this same list object.
     */
    List<MyShoucangResponse> myShoucangResponseList;
    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so coming back from the goods details screen shows the
        // current state.
        getPresenter().getMyShoucang(null, true, false);
    }

    /**
     * Stays null until the first non-empty result, and is then replaced by each later non-empty
     * result.
     */
    BaseQuickAdapter mRexiaoAdapter = null;

    @Override
    public void getMyShoucangResult(List<MyShoucangResponse> response) {
        // Runs only when an earlier list and adapter exist. It empties the old list, notifies the
        // old adapter, then detaches it, so the list view holds no stale rows before the new
        // result is applied.
        if (null != myShoucangResponseList && null != mRexiaoAdapter) {
            myShoucangResponseList.clear();
            mRexiaoAdapter.notifyDataSetChanged();
            rvContent.setAdapter(null);
        }
        myShoucangResponseList = response;
        // Both a null result and an empty list take the empty-view branch.
        if (null != myShoucangResponseList) {
            if (myShoucangResponseList.size() > 0) {
                rvContent.setVisibility(View.VISIBLE);
                defaultEmptyview.setVisibility(View.GONE);
                // A new adapter is built on each non-empty result, wrapping the response list
                // itself rather than a copy made here.
                mRexiaoAdapter = new BaseQuickAdapter<MyShoucangResponse, BaseViewHolder>(R.layout.mine_shoucang_item, myShoucangResponseList) {
                    @Override
                    protected void convert(BaseViewHolder helper, MyShoucangResponse bean) {
                        //使用Glide加载图片
                        Glide.with(Utils.getContext())
                                .load(bean.getImage())
                                .error(R.mipmap.ic_default) //异常时候显示的图片
                                .placeholder(R.mipmap.ic_default) //加载成功前显示的图片
                                .fallback(R.mipmap.ic_default) //url为空的时候,显示的图片
                                .into((ImageView) helper.getView(R.id.iv_left));
                        helper.setText(R.id.tv_name, bean.getName());
                        helper.setText(R.id.tv_miaoshu, bean.getDescription());
                        helper.setText(R.id.tv_price, StringUtils.houLiangwei(bean.getPrice()));


                        TextView tv_price_yuanjia = (TextView) helper.getView(R.id.tv_price_yuanjia);
                        // setFlags replaces all paint flags with strike-through plus anti-alias.
                        // Recycled rows therefore always end up with the same flags.
                        tv_price_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);  //中间横线
                        // The crossed-out market price is shown only when it is above zero. For
                        // example, 0 hides the label, although its text is still set below.
                        if (bean.getPrice_market()>0) {
                            tv_price_yuanjia.setVisibility(View.VISIBLE);
                        } else {
                            tv_price_yuanjia.setVisibility(View.GONE);
                        }
                        tv_price_yuanjia.setText(StringUtils.houLiangwei(bean.getPrice_market()));
                    }
                };
                //菜单创建器，在Item要创建菜单的时候调用。
                rvContent.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
                    // The height MATCH_PARENT makes the delete item as tall as the row it belongs
                    // to.
                    SwipeMenuItem imageItem = new SwipeMenuItem(this)
                            .setBackground(R.color.color_delete_E4100F)
                            .setText("删除")
                            .setTextColor(getResources().getColor(R.color.white))
                            .setTextSize(14)
                            .setWidth(128)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    // Only a right-side menu is added, so swipe clicks only ever come from that
                    // side.
                    swipeRightMenu.addMenuItem(imageItem); // 在Item右侧添加一个菜单。
                });
                //菜单点击事件
                setSwipeMenuCreator = (bridge) -> {
                    bridge.closeMenu();
                    //任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                    int direction = bridge.getDirection();
                    // The adapter position is the row's index in myShoucangResponseList, because
                    // the adapter wraps that list.
                    int adapterPosition = bridge.getAdapterPosition();
                    // 右侧菜单
                    if (direction == -1) {
                        // The position is sent along with the id so that deleteMyShoucangResult
                        // can remove the same row once the server confirms.
                        MyShoucangResponse myShoucangResponse = myShoucangResponseList.get(adapterPosition);
                        getPresenter().deleteMyShoucang(adapterPosition, myShoucangResponse.getId(), true, false);
                    }
                };
                // The listener is rebuilt and reattached on every non-empty result, together with
                // the adapter.
                rvContent.setSwipeMenuItemClickListener(setSwipeMenuCreator);

                mRexiaoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The click position indexes the same list, and the item's id is passed to the
                    // details screen under the extra "id".
                    MyShoucangResponse goodsListBean = myShoucangResponseList.get(position);
                    startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class).putExtra("id", goodsListBean.getId()));
                });

                // A new vertical layout manager is attached with each new adapter.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvContent.setLayoutManager(linearLayoutManager);
                rvContent.setAdapter(mRexiaoAdapter);
            } else {
                rvContent.setVisibility(View.GONE);
                defaultEmptyview.setVisibility(View.VISIBLE);
            }
        } else {
            rvContent.setVisibility(View.GONE);
            defaultEmptyview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the swipe-menu click listener built in getMyShoucangResult.
     */
    SwipeMenuItemClickListener setSwipeMenuCreator;

    @Override
    public void deleteMyShoucangResult(int adapterPosition) {
        isDelete = true;
        // Removes the row at the position given to deleteMyShoucang. Rows must not shift between
        // the request and this result, or a different row is removed.
        mRexiaoAdapter.removeAt(adapterPosition);
        // The refresh action is broadcast so that other RxBus subscribers can reload user data
        // after the deletion.
        RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Requests are disposed when the activity stops. A load cut off this way is issued again
        // by the next onResume.
        return bindUntilEvent(ActivityEvent.STOP);
    }

    @Override
    public MyShoucangContract.View createView() {
        return this;
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void result(BaseResponse<List<MineResponse>> response) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_shoucang;
    }
}
