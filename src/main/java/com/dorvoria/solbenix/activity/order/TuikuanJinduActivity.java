/*
 * Shows the progress of one refund, identified by the "id" extra. initData sets the header title
 * and asks the presenter for that refund. getTuikuanjinduResult takes the response, writes the
 * formatted amount and a label for the refund source into two text views, and lists the state
 * entries as a vertical timeline. bindLifecycle supplies a transformer that ends a stream when the
 * activity pauses.
 */
package com.dorvoria.solbenix.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.ZhifuTypeEnum;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.entity.mine.TuikuanDetailResponse;
import com.dorvoria.solbenix.presenter.mine.TuikuanjinduPresenter;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class TuikuanJinduActivity extends XActivity<TuikuanjinduPresenter> {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_wuliugongsi)
    TextView tvWuliugongsi;
    @BindView(R.id.tv_yundanbianhao)
    TextView tvYundanbianhao;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;


    /**
     * Read from the launching intent; null if the extra is missing, and passed to the presenter as
     * is.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.order_tuikuan_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public TuikuanjinduPresenter newP() {
        return new TuikuanjinduPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        headbarview.setTitle("退款进度");
        getP().getTuikuanjindu(id, false, false);
    }

    /**
     * A null response is ignored and leaves the views untouched. Otherwise the steps run in order
     * and stop early: the amount is always written, the timeline only when the state list is
     * non-null, and the source label only when refund_from is not empty.
     */
    public void getTuikuanjinduResult(TuikuanDetailResponse response) {
        if (response == null) {
            return;
        }
        tvWuliugongsi.setText(StringUtils.formatTwoV2(response.getAmount()));
        if (response.getState() != null) {
            initRv(response.getState());
        }

        if (StringUtils.isEmpty(response.getRefund_from())) {
            return;
        }
        switch (response.getRefund_from()) {
            // These two source values share one fixed label.
            case "cpcn_quick_pay":
            case "cpcn_bank_app_pay":
                tvYundanbianhao.setText("银行账户");
                break;
            default:
                // Any other value is matched by exact, case-sensitive constant name in
                // ZhifuTypeEnum. An unknown value makes valueOf throw IllegalArgumentException,
                // which is caught and logged, so the label keeps its previous text.
                try {
                    tvYundanbianhao.setText(ZhifuTypeEnum.valueOf(response.getRefund_from()).getDesc());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public void result(BaseResponse<List<MineResponse>> response) {

    }

    /**
     * Builds a fresh layout manager and adapter on every call, replacing any earlier list; convert
     * also reads this same list for its size.
     */
    private void initRv(List<TuikuanDetailResponse.StateBean> trackings) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcContent.setLayoutManager(layoutManager);

        // 绑定 Adapter
        BaseQuickAdapter<TuikuanDetailResponse.StateBean, BaseViewHolder> adapter = new BaseQuickAdapter<TuikuanDetailResponse.StateBean, BaseViewHolder>(R.layout.supplier_item_express_track_item, trackings) {

            @Override
            protected void convert(BaseViewHolder helper, TuikuanDetailResponse.StateBean track) {
                TextView tvShangLine = helper.getView(R.id.tv_shang_line);
                TextView tvXiaLine = helper.getView(R.id.tv_xia_line);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPaisong = helper.getView(R.id.tv_paisong);
                TextView tvTime = helper.getView(R.id.tv_time);
                ImageView ivYuan = helper.getView(R.id.iv_yuan);

                int position = helper.getLayoutPosition();
                tvShangLine.setVisibility(View.GONE);
                tvXiaLine.setVisibility(View.GONE);
                // Connectors are drawn only where a neighbour exists. With one entry both stay
                // hidden; otherwise both are shown and then trimmed. With three entries, row 0
                // loses its top line, row 2 its bottom line, and row 1 keeps both.
                if (trackings.size() == 1) {
                    tvShangLine.setVisibility(View.GONE);
                    tvXiaLine.setVisibility(View.GONE);
                } else {
                    tvShangLine.setVisibility(View.VISIBLE);
                    tvXiaLine.setVisibility(View.VISIBLE);
                }

                // Both branches set the icon and both text colours because recycled rows would
                // otherwise keep the first row's highlight. Row 0 gets the first-entry icon and
                // dark text, and later rows get the normal icon and grey.
                if (position == 0) {
                    tvShangLine.setVisibility(View.GONE);
                    ivYuan.setImageResource(R.mipmap.ic_supplier_express_first);
                    tvName.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                    tvPaisong.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                } else {
                    ivYuan.setImageResource(R.mipmap.ic_supplier_express_normal);
                    tvName.setTextColor(getResources().getColor(R.color.grey9));
                    tvPaisong.setTextColor(getResources().getColor(R.color.grey9));
                }

                if (position == (trackings.size() - 1)) {
                    tvXiaLine.setVisibility(View.GONE);
                }

                tvName.setText(track.getState());
                tvPaisong.setText(track.getMessage());
                tvTime.setText(TimeUtils.parseFormatDate(track.getChange_at(), "yyyy-MM-dd HH:mm:ss"));
            }
        };
        rcContent.setAdapter(adapter);

    }

    /**
     * Streams composed with this are ended at the activity's next pause, not at destroy, so a
     * result still in flight when the screen pauses is not delivered.
     */
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindUntilEvent(ActivityEvent.PAUSE);
    }

    public void setMsg(String msg) {

    }

}
