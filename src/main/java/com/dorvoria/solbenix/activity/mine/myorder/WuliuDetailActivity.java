/*
 * Shows the tracking history of one shipment. init reads the "id" extra and asks the presenter for
 * the details, and the presenter answers through getWuliuDetailResult. That callback fills in the
 * carrier and waybill number and wires up copying the number. It then either builds the timeline
 * list through initRv or shows the empty placeholder. Requests are tied to the activity lifecycle
 * through bindLifecycle, which ends them when the activity pauses.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.WuliuDetailContract;
import com.dorvoria.solbenix.entity.mine.WuliuDetailReponse;
import com.dorvoria.solbenix.presenter.mine.WuliuDetailPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

/**
 * 物流详情
 */
public class WuliuDetailActivity extends BaseActivity<WuliuDetailContract.View, WuliuDetailContract.Presenter> implements WuliuDetailContract.View {


    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    /**
     * Taken from the intent's "id" extra in init and passed to the presenter unchanged, even when
     * the extra is absent and it is null.
     */
    private String id;
    @BindView(R.id.tv_wuliugongsi)
    TextView tvWuliugongsi;
    @BindView(R.id.tv_yundanbianhao)
    TextView tvYundanbianhao;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定到butterknife
        ButterKnife.bind(this);
    }

    @Override
    public WuliuDetailContract.Presenter createPresenter() {
        return new WuliuDetailPresenter(this);
    }

    @Override
    public WuliuDetailContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_wuliu_detail;
    }

    @Override
    public void init() {
        headbarview.setTitle("物流详情");
        // The placeholder's image and text are set up front; getWuliuDetailResult only toggles its
        // visibility.
        defaultEmptyview.setContent(R.mipmap.kong_express, "马上就更新了，再等一等呀");
        id = getIntent().getStringExtra("id");
        // The reply arrives later in getWuliuDetailResult, not as a return value.
        getPresenter().getWuliuDetail(id, false, false);
    }


    @Override
    public void getWuliuDetailResult(WuliuDetailReponse wuliuDetailReponse) {
        // A null response leaves every view as laid out, including the placeholder and the copy
        // button without a listener.
        if (wuliuDetailReponse != null) {
            if (wuliuDetailReponse.getTrackings() != null) {
                // A list with at least one entry builds the timeline and hides the placeholder. A
                // null or empty list shows the placeholder and leaves any earlier list in place.
                if (wuliuDetailReponse.getTrackings().size() > 0) {
                    initRv(wuliuDetailReponse.getTrackings());
                    defaultEmptyview.setVisibility(View.GONE);
                } else {
                    defaultEmptyview.setVisibility(View.VISIBLE);
                }
            } else {
                defaultEmptyview.setVisibility(View.VISIBLE);
            }
            tvWuliugongsi.setText(wuliuDetailReponse.getExpress_vendor());
            tvYundanbianhao.setText(wuliuDetailReponse.getExpress_no());
            // The listener captures this response, so each new result replaces it and copying
            // always uses the latest waybill number.
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringUtils.copy(Utils.getContext(), wuliuDetailReponse.getExpress_no());
                    ToastUtils.showShortToast("复制成功");
                }
            });
        }
    }

    /**
     * Builds a fresh vertical layout manager and adapter on every call; the adapter renders the
     * given list directly.
     */
    private void initRv(List<WuliuDetailReponse.TrackingsBean> trackings) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcContent.setLayoutManager(layoutManager);
        BaseQuickAdapter<WuliuDetailReponse.TrackingsBean, BaseViewHolder> normalAdapter = new BaseQuickAdapter<WuliuDetailReponse.TrackingsBean, BaseViewHolder>(
                R.layout.supplier_item_express_track_item, trackings) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, WuliuDetailReponse.TrackingsBean item) {

                TextView tvShangLine = (TextView) helper.getView(R.id.tv_shang_line);
                TextView tvxiaLine = (TextView) helper.getView(R.id.tv_xia_line);
                TextView tvName = (TextView) helper.getView(R.id.tv_name);
                TextView tvPaisong = (TextView) helper.getView(R.id.tv_paisong);
                TextView tvTime = (TextView) helper.getView(R.id.tv_time);
                ImageView ivYuan = (ImageView) helper.getView(R.id.iv_yuan);
                int layoutPosition = helper.getLayoutPosition();
                tvShangLine.setVisibility(View.GONE);
                tvxiaLine.setVisibility(View.GONE);
                // Connector lines depend on list size and row position. For three entries: row 0
                // hides the upper line, row 1 shows both, and row 2 hides the lower line. For one
                // entry both stay hidden.
                if (trackings.size() == 1) {
                    tvShangLine.setVisibility(View.GONE);
                    tvxiaLine.setVisibility(View.GONE);
                } else {
                    tvShangLine.setVisibility(View.VISIBLE);
                    tvxiaLine.setVisibility(View.VISIBLE);
                }
                // Only the newest entry, at position 0, gets the "first" icon and dark text; every
                // other row is grey with the normal icon.
                if (layoutPosition == 0) {
                    tvShangLine.setVisibility(View.GONE);
                    ivYuan.setImageResource(R.mipmap.ic_supplier_express_first);
                    tvName.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                    tvPaisong.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                } else {
                    ivYuan.setImageResource(R.mipmap.ic_supplier_express_normal);
                    tvName.setTextColor(getResources().getColor(R.color.grey9));
                    tvPaisong.setTextColor(getResources().getColor(R.color.grey9));
                }
                if (layoutPosition == trackings.size() - 1) {
                    tvxiaLine.setVisibility(View.GONE);
                }
                tvName.setText(item.getComment());
                // track_at is shown after formatting through TimeUtils.parseFormatDate.
                tvTime.setText(TimeUtils.parseFormatDate(item.getTrack_at()));

            }
        };
        rcContent.setAdapter(normalAdapter);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Subscriptions made through this transformer end when the activity pauses, so a reply
        // that arrives after pausing never reaches getWuliuDetailResult.
        return this.bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    public void setMsg(String msg) {
    }

}
