/*
 * Lists records fetched through the presenter and lets the user filter them by category and by
 * month. init() requests page 1, and the presenter answers through getYncangResult(), which either
 * builds a new list adapter or shows the empty view. Two popups, a category grid and a month
 * picker, are built on first use. Each writes into mCategory or mDate and then reloads page 1, so
 * every request carries both current filters. Opening one popup closes the other, back closes
 * whichever is showing, and onDestroy dismisses both.
 */
package com.dorvoria.solbenix.activity.mine.yuncang;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.dialog.TimeSelectPopupWindow;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.YuncangMingxiContract;
import com.dorvoria.solbenix.entity.mine.YuncangResponse;
import com.dorvoria.solbenix.presenter.mine.YuncangMingxiPresenter;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.CustomPopupWindow;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the contract's View, so the presenter made in createPresenter() delivers its results
 * back to this activity.
 */
public class YuncangMingxiActivity extends BaseActivity<YuncangMingxiContract.View, YuncangMingxiContract.Presenter> implements YuncangMingxiContract.View {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_select_liebie)
    TextView tvSelectLiebie;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.ll_select_title)
    LinearLayout llSelectTitle;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_content)
    SwipeMenuRecyclerView tvContent;
    @BindView(R.id.srlSmart)
    SmartRefreshLayout srlSmart;
    @BindView(R.id.iv_select_liebie)
    ImageView ivSelectLiebie;
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;
    /**
     * Both popups stay null until first opened and are then reused, which is why every use outside
     * the show methods checks for null.
     */
    private CustomPopupWindow typeWindow;
    private TimeSelectPopupWindow timeWindow;
    /**
     * Filter values sent with every request. Both start empty and are changed only by the category
     * grid and the month picker.
     */
    String mCategory = "";
    String mDate = "";
    /**
     * Replaced on every non-empty result, never updated in place.
     */
    BaseQuickAdapter mOneAdapter;
    BaseQuickAdapter mTwoAdapter;
    @Override
    public YuncangMingxiContract.Presenter createPresenter() {
        return new YuncangMingxiPresenter(this);
    }

    @Override
    public YuncangMingxiContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yuncang_mingxi;
    }

    @Override
    public void init() {
        headbarview.setTitle("云仓明细");
        defaultEmptyview.setContent(R.mipmap.kong_storage_change,"这里好安静啊～");
        // The first load goes out before the grid entries and refresh listener exist; those are
        // only needed once the user acts.
        getDetails(1);
        initGridInfoList();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        srlSmart.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more is off and every call to getDetails passes page 1, so only the first page is
        // ever requested.
        srlSmart.setEnableLoadMore(false);
        srlSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the pull animation after a 2000 ms delay, whether or not the reload below
                // has returned by then.
                srlSmart.finishRefresh(2000);
                getDetails(1);
            }
        });
    }
    /**
     * Builds the query from the page number and the current filters, with page_size fixed at 50.
     * After picking a category and a month, the map holds page=1, page_size=50, category set to
     * that entry's key, and date in yyyy-MM form.
     */
    private void getDetails(int p) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + p);
        map.put("page_size", "50");
        map.put("category", mCategory);
        map.put("date", mDate);
        getPresenter().getYncangMingxi(map, true, false);
    }
    /**
     * Entries for the category grid; they are filled once by initGridInfoList() and read by
     * position when a grid item is clicked.
     */
    private List<FixedNineGridView.GridInfo> gridInfoList = new ArrayList<>();
    /**
     * Parallel arrays: entry i of keyStrs is the category value sent in requests and entry i of
     * valueStrs is its label. Both hold nine entries and must keep the same length and order.
     */
    String[] keyStrs = {"", "purchase", "purchase_return", "pick_up", "pick_up_return", "sale", "sale_return",
            "promotion", "manual"};
    String[] valueStrs = {"全部", "采购", "采购退回", "提货", "提货退回", "销售", "销售退回", "活动",
            "调整"};
    /**
     * Pairs each label with its key in array order, so grid position i later maps back to
     * keyStrs[i].
     */
    private void initGridInfoList() {
        for (int i = 0; i < keyStrs.length; i++) {
            FixedNineGridView.GridInfo gridInfo =
                    new FixedNineGridView.GridInfo(valueStrs[i], true);
            gridInfo.setKey(keyStrs[i]);
            gridInfoList.add(gridInfo);
        }
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void getYncangResult(List<YuncangResponse> list) {
        // A null or empty list clears the list and shows the empty view. A non-empty one builds a fresh adapter
        // each time.
        if (null != list){
            if (list.size() > 0){
                mOneAdapter = new BaseQuickAdapter<YuncangResponse, BaseViewHolder>(R.layout.yuncang_mingxi_one_item, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, YuncangResponse sp) {
                        // Glide shows ic_default while loading, when the load fails, and when the
                        // thumbnail URL is null.
                        Glide.with(Utils.getContext())
                                .load(sp.getThumb())
                                .error(R.mipmap.ic_default)
                                .placeholder(R.mipmap.ic_default)
                                .fallback(R.mipmap.ic_default)
                                .into(((ImageView) helper.getView(R.id.iv_left)));
                        helper.setText(R.id.tv_time, TimeUtils.parseFormatDate(sp.getCreate_at()));
                        helper.setText(R.id.tv_name, sp.getProduct_sku_name());
                        // With no seller name the row shows just the state; otherwise the seller
                        // name follows after a dash, as in "state-name".
                        if (StringUtils.isEmpty(sp.getSale_user_name())) {
                            helper.setText(R.id.tv_dowhat, sp.getState());
                        } else {
                            helper.setText(R.id.tv_dowhat, sp.getState() + "-" + sp.getSale_user_name());
                        }
                        // Joins each specification value followed by a space, so two values "Red"
                        // and "L" give "Red L " with a trailing space. An empty specification list
                        // gives an empty line.
                        StringBuffer s = new StringBuffer();
                        for (int i = 0; i < sp.getSpecifications().size(); i++) {
                            s.append(sp.getSpecifications().get(i).getValue() + " ");
                        }
                        helper.setText(R.id.tv_shuoming, s.toString());
                        // Positive quantities get a plus sign and red text, so 3 shows as "+3".
                        // Zero and negative values keep their own form in the dark color: 0 shows
                        // "0" and -2 shows "-2".
                        if (sp.getQuantity() > 0) {
                            helper.setText(R.id.tv_num, "+" + sp.getQuantity());
                            ((TextView) helper.getView(R.id.tv_num)).setTextColor(getResources().getColor(R.color.red));
                        } else {
                            helper.setText(R.id.tv_num, "" + sp.getQuantity());
                            ((TextView) helper.getView(R.id.tv_num)).setTextColor(getResources().getColor(R.color.color_0B0B0B));
                        }
                    }
                };
                mOneAdapter.setOnItemClickListener((adapter, view, position) ->{
                } );
                LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
                // Setting a new layout manager and adapter on each result replaces any earlier
                // rows instead of merging with them.
                rvSelect.setLayoutManager(layoutManager);
                rvSelect.setAdapter(mOneAdapter);
                defaultEmptyview.setVisibility(View.GONE);
            }else {
                // Removing the adapter clears the previous rows so they don't show behind the
                // empty view.
                rvSelect.setAdapter(null);
                defaultEmptyview.setVisibility(View.VISIBLE);
            }
        }else {
            rvSelect.setAdapter(null);
            defaultEmptyview.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<Object> mTitlesList;

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams using this transformer stop when the activity reaches PAUSE, not only when it is
        // destroyed.
        return this.bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the generated binding, which searches the window's decor view for every @BindView
        // id and throws if a required one is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first; the activity only leaves when neither popup is showing.
        if (typeWindow != null && typeWindow.isShowing()) {
            typeWindow.dismiss();
        } else if (timeWindow != null && timeWindow.isShowing()) {
            timeWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the category popup on first call and only shows it afterwards. Because it is cached,
     * its height is measured once and the filter choice keeps no other state beyond mCategory and
     * the label.
     */
    private void showTypePopup() {
        if (typeWindow == null) {
            View popView = getLayoutInflater().inflate(R.layout.popup_trans_type, null);
            FixedNineGridView gridView = popView.findViewById(R.id.grid_view);
            gridView.setDataSet(gridInfoList);
            gridView.setListener(new FixedNineGridView.GridItemClickListener() {
                @Override
                public void onGridItemClick(String value, int position) {
                    // The click position indexes gridInfoList, which follows keyStrs order, so
                    // position 0 maps back to keyStrs[0].
                    mCategory = gridInfoList.get(position).getKey();
                    tvSelectLiebie.setText(value);
                    getDetails(1);
                    if (typeWindow != null) {
                        typeWindow.dismiss();
                    }
                }
            });
            // Tapping the dimmed area outside the grid closes the popup without changing the
            // filter.
            popView.findViewById(R.id.mask_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (typeWindow != null) {
                        typeWindow.dismiss();
                    }
                }
            });
            // Height left below the header and the filter row. For example, a screen of 2000 px, a
            // 150 px header, an 80 px status bar and a 120 px filter label give 1650 px. It uses
            // measured sizes, so it is correct only after layout, which holds because it runs on a
            // click.
            float bHigh = DimensUtils.getScreenHeight(Utils.getContext()) - headbarview.getMeasuredHeight() - DimensUtils.getStatusBarHeight(Utils.getContext()) - tvSelectLiebie.getMeasuredHeight();
            typeWindow = CustomPopupWindow.newBuilder(this)
                    .setContentView(popView)
                    .setTouchable(true)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight((int) bHigh)
                    .setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Resets the arrow that onViewClicked turned upward, whatever closed
                            // the popup.
                            ivSelectLiebie.setImageResource(R.mipmap.caret_bottom_sel);
                        }
                    })
                    .build();
        }
        // A second tap while the popup is open leaves it as is instead of showing it again.
        if (typeWindow.isShowing()) {
            return;
        }
        // Anchored under the header bar and moved down by the header's measured height.
        typeWindow.showAsDropDown(headbarview, 0, headbarview.getMeasuredHeight(), Gravity.BOTTOM);
    }

    private void showTimePopup() {
        if (timeWindow == null) {
            // Same height rule as the category popup, computed once when the picker is first
            // built.
            float bHigh = DimensUtils.getScreenHeight(Utils.getContext()) - headbarview.getMeasuredHeight() - DimensUtils.getStatusBarHeight(Utils.getContext()) - tvSelectLiebie.getMeasuredHeight();
            timeWindow = new TimeSelectPopupWindow(this);
            timeWindow.setHeight((int) bHigh);
            timeWindow.setListener(new TimeSelectPopupWindow.onTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    Log.e("devtag","date=="+date);
                    // The label shows year and month with a dot, while the request value uses a
                    // dash; both come from the same picked date.
                    tvSelectTime.setText(TimeUtils.dateToStr(date, "yyyy.MM"));
                    mDate = TimeUtils.dateToStr(date, "yyyy-MM");
                    // A new month keeps the current category, since getDetails always sends both
                    // filters.
                    getDetails(1);
                }
            });
            timeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivSelectTime.setImageResource(R.mipmap.caret_bottom_sel);
                }
            });
        }
        if (timeWindow.isShowing()) {
            return;
        }
        // tv_bottom only supplies the window to attach to; Gravity.BOTTOM places the picker at the
        // bottom of the screen.
        timeWindow.showAtLocation(findViewById(R.id.tv_bottom), Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.ll_select_liebie, R.id.ll_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_liebie:
                // The other popup is closed first so at most one is open at a time.
                if (timeWindow != null && timeWindow.isShowing()) {
                    timeWindow.dismiss();
                }
                showTypePopup();
                // The arrow turns upward on open, and each popup's dismiss listener turns it back
                // down.
                ivSelectLiebie.setImageResource(R.mipmap.caret_top);
                break;
            case R.id.ll_select_time:
                if (typeWindow != null && typeWindow.isShowing()) {
                    typeWindow.dismiss();
                }
                showTimePopup();
                ivSelectTime.setImageResource(R.mipmap.caret_top);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (gridInfoList != null) {
            gridInfoList.clear();
            gridInfoList = null;
        }
        if (typeWindow != null) {
            typeWindow.dismiss();
        }
        if (timeWindow != null) {
            timeWindow.dismiss();
        }
        super.onDestroy();
    }
}
