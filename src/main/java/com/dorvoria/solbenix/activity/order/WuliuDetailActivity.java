/*
 * Shows a tracking screen for the id passed in the launching intent. initData sets the header and
 * empty-state content and asks the presenter for details, and the presenter reports back through
 * getWuliuDetailResult. That callback fills the vendor and number labels and wires the copy label.
 * It then either builds a vertical timeline list from the tracking entries or shows the empty view
 * when that list is null or empty. The @BindView fields are looked up by ButterKnife in onCreate.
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
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.WuliuDetailReponse;
import com.dorvoria.solbenix.presenter.mine.WuliuDetailPresenter;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.DefaultEmptyView;

import java.util.List;

/**
 * des: 物流详情
 */
public class WuliuDetailActivity extends XActivity<WuliuDetailPresenter> {

    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.tv_wuliugongsi)
    TextView tvWuliugongsi;
    @BindView(R.id.tv_yundanbianhao)
    TextView tvYundanbianhao;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;

    /**
     * Read from the intent extra "id" in initData and handed unchanged to the presenter; it is
     * null when the extra is absent.
     */
    private String id;

    @Override
    public void initData(Bundle savedInstanceState) {
        headbarview.setTitle("物流详情");
        defaultEmptyview.setContent(R.mipmap.kong_express, "马上就更新了，再等一等呀");
        id = getIntent().getStringExtra("id");
        getP().getWuliuDetail(id, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window; until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    public WuliuDetailPresenter newP() {
        return new WuliuDetailPresenter();
    }

    public void setMsg(String msg) {

    }

    /**
     * A null response leaves the screen untouched, and the copy label gets no listener. Otherwise
     * the empty view is shown when tracking is null or has zero entries, and hidden only after the
     * list adapter is installed. The two labels and the copy handler are set in every non-null
     * case.
     */
    public void getWuliuDetailResult(WuliuDetailReponse wuliuDetailReponse) {
        if (wuliuDetailReponse != null) {
            if (wuliuDetailReponse.getTracking() != null) {
                if (wuliuDetailReponse.getTracking().size() > 0) {
                    initRv(wuliuDetailReponse.getTracking());
                    defaultEmptyview.setVisibility(View.GONE);
                } else {
                    defaultEmptyview.setVisibility(View.VISIBLE);
                }
            } else {
                defaultEmptyview.setVisibility(View.VISIBLE);
            }
            tvWuliugongsi.setText(wuliuDetailReponse.getExpress_vendor());
            tvYundanbianhao.setText(wuliuDetailReponse.getExpress_no());
            // The listener captures this response object, so a tap copies the number from the
            // latest response passed to this method, not the label text.
            tvCopy.setOnClickListener(view -> {
                StringUtils.copy(Utils.getContext(), wuliuDetailReponse.getExpress_no());
                ToastUtils.showShortToast("复制成功");
            });
        }

    }

    /**
     * Each call creates a new vertical layout manager and adapter over the given list. convert
     * reads the size of that same list for its first-row and last-row checks.
     */
    private void initRv(List<WuliuDetailReponse.TrackingsBean> trackings) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcContent.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter adapter = new BaseQuickAdapter<WuliuDetailReponse.TrackingsBean, BaseViewHolder>(R.layout.supplier_item_express_track_item, trackings) {
            @Override
            protected void convert(BaseViewHolder helper, WuliuDetailReponse.TrackingsBean item) {
                TextView tvShangLine = helper.getView(R.id.tv_shang_line);
                TextView tvXiaLine = helper.getView(R.id.tv_xia_line);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPaisong = helper.getView(R.id.tv_paisong);
                TextView tvTime = helper.getView(R.id.tv_time);
                ImageView ivYuan = helper.getView(R.id.iv_yuan);

                // Connector lines follow these rules. With one entry, both lines stay hidden.
                // Otherwise both lines show, then the first row hides its upper line and the last
                // row hides its lower line. For three entries, row 0 shows only the lower line,
                // row 1 shows both, and row 2 shows only the upper line.
                int position = helper.getLayoutPosition();
                // Rows are recycled, so every path below sets both lines, the icon and both text
                // colors; a reused row cannot keep values from its old position.
                tvShangLine.setVisibility(View.GONE);
                tvXiaLine.setVisibility(View.GONE);
                if (trackings.size() == 1) {
                    tvShangLine.setVisibility(View.GONE);
                    tvXiaLine.setVisibility(View.GONE);
                } else {
                    tvShangLine.setVisibility(View.VISIBLE);
                    tvXiaLine.setVisibility(View.VISIBLE);
                }
                // Row 0 gets the first-entry icon and dark text; every later row gets the normal
                // icon and grey text.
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
                if (position == trackings.size() - 1) {
                    tvXiaLine.setVisibility(View.GONE);
                }
                tvName.setText(item.getComment());
                // track_at is formatted by TimeUtils.parseFormatDate; tvPaisong only gets a color
                // here, never text.
                tvTime.setText(TimeUtils.parseFormatDate(item.getTrack_at()));
            }
        };
        rcContent.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_wuliu_detail;
    }
}
