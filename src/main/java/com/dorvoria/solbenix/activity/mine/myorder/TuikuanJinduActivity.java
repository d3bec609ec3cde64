/*
 * Shows the refund progress of one order. init reads the order id from the "id" intent extra and
 * asks the presenter for its refund details, and getTuikuanjinduResult fills in the amount, the
 * refund channel name and a vertical timeline of state changes. Timeline rows show connecting
 * lines above and below each marker so that neighbouring entries join, and the first entry is
 * drawn in a darker colour with its own icon. Requests are bound to the PAUSE event, so a result
 * arriving after the screen has paused is dropped.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseResponse;
import com.dorvoria.solbenix.contract.mine.TuikuanJinduContract;
import com.dorvoria.solbenix.entity.ZhifuTypeEnum;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.entity.mine.TuikuanDetailResponse;
import com.dorvoria.solbenix.presenter.mine.TuikuanjinduPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

/*退款进度*/
public class TuikuanJinduActivity extends BaseActivity<TuikuanJinduContract.View, TuikuanJinduContract.Presenter>
        implements TuikuanJinduContract.View {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_wuliugongsi)
    TextView tvWuliugongsi;
    @BindView(R.id.tv_yundanbianhao)
    TextView tvYundanbianhao;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    /**
     * Taken from the intent as is and passed straight to the presenter; it is null if the extra
     * was not supplied.
     */
    private String id;

    @Override
    public TuikuanJinduContract.Presenter createPresenter() {
        return new TuikuanjinduPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public TuikuanJinduContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_tuikuan_detail;
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void result(BaseResponse<List<MineResponse>> listBaseResponse) {

    }

    @Override
    public void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        headbarview.setTitle("退款进度");
        getPresenter().getTuikuanjindu(id, false, false);
    }

    @Override
    public void getTuikuanjinduResult(TuikuanDetailResponse response) {
        if (response != null) {
            // tvWuliugongsi shows the refund amount, formatted by StringUtils.houLiangwei and
            // prefixed with a space.
            tvWuliugongsi.setText(" " + StringUtils.houLiangwei(response.getAmount()));
            if (!StringUtils.isEmpty(response.getRefund_from())) {
                try {
                    // valueOf needs refund_from to match an enum constant name exactly; any other
                    // value throws IllegalArgumentException, which is logged, leaving the channel
                    // text as it was.
                    ZhifuTypeEnum zhifuTypeEnum = ZhifuTypeEnum.valueOf(response.getRefund_from());
                    tvYundanbianhao.setText(zhifuTypeEnum.getDesc());
                } catch (IllegalArgumentException e) {
                    Log.e("zhangsan", "没有ZhifuTypeEnum--->" + response.getRefund_from());
                }
            }
            // With a null state list no adapter is set, so the timeline stays empty.
            if (response.getState() != null) {
                initRv(response.getState());
            }
        }
    }

    private void initRv(List<TuikuanDetailResponse.StateBean> trackings) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcContent.setLayoutManager(layoutManager);
        // The adapter renders the trackings list it is given, in that order, so position 0 is the
        // entry drawn highlighted.
        BaseQuickAdapter adapter = new BaseQuickAdapter<TuikuanDetailResponse.StateBean, BaseViewHolder>(R.layout.supplier_item_express_track_item, trackings) {
            @Override
            protected void convert(BaseViewHolder holder, TuikuanDetailResponse.StateBean response) {
                TextView tv_shangLine = holder.getView(R.id.tv_shang_line);
                TextView tv_xiaLine = holder.getView(R.id.tv_xia_line);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPaisong = holder.getView(R.id.tv_paisong);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView ivYuan = holder.getView(R.id.iv_yuan);
                int position = holder.getLayoutPosition();
                tv_shangLine.setVisibility(View.GONE);
                tv_xiaLine.setVisibility(View.GONE);
                // Line visibility is decided in passes. Example with three entries: all rows first
                // get both lines, then row 0 loses its top line and row 2 loses its bottom line,
                // so only row 1 keeps both. With one entry, every line stays hidden.
                if (trackings.size() == 1) {
                    tv_shangLine.setVisibility(View.GONE);
                    tv_xiaLine.setVisibility(View.GONE);
                } else {
                    tv_shangLine.setVisibility(View.VISIBLE);
                    tv_xiaLine.setVisibility(View.VISIBLE);
                }

                // The first row gets the first-entry icon and dark text; every other row gets the
                // normal icon and grey text, set on each bind so recycled rows don't keep the
                // wrong style.
                if (position == 0) {
                    tv_shangLine.setVisibility(View.GONE);
                    ivYuan.setImageResource(R.mipmap.ic_supplier_express_first);
                    tvName.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                    tvPaisong.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                } else {
                    ivYuan.setImageResource(R.mipmap.ic_supplier_express_normal);
                    tvName.setTextColor(getResources().getColor(R.color.grey9));
                    tvPaisong.setTextColor(getResources().getColor(R.color.grey9));
                }
                // This runs after the position-0 branch, so in a one-entry list both checks apply
                // to the same row.
                if (position == trackings.size() - 1) {
                    tv_xiaLine.setVisibility(View.GONE);
                }

                tvName.setText(response.getState());
                tvPaisong.setText(response.getMessage());
                // change_at is passed to TimeUtils.parseFormatDate with the pattern yyyy-MM-dd
                // HH:mm:ss.
                tvTime.setText(TimeUtils.parseFormatDate(response.getChange_at(), "yyyy-MM-dd HH:mm:ss"));
            }
        };

        rcContent.setAdapter(adapter);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Unlike RefundOrderActivity, which binds until DESTROY, a request here is disposed at the
        // first pause even if the activity later resumes, and nothing shown here asks for the data
        // again.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }
}
