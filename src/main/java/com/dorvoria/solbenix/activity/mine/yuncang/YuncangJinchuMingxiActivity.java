/*
 * Shows quantities and storage change entries for one SKU. init reads skuId and product_id from
 * the launching intent and asks the presenter for data. The presenter answers through
 * getYncangResult, which fills the header views and builds a new adapter over the change list.
 * Pull-to-refresh repeats the same request, and onViewClicked opens GoodsDetailsActivity for
 * product_id.
 */
package com.dorvoria.solbenix.activity.mine.yuncang;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.YuncangJinchuMingxiContract;
import com.dorvoria.solbenix.entity.mine.JinchuMingxiResponse;
import com.dorvoria.solbenix.presenter.mine.YuncangJinchuMingxiPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

public class YuncangJinchuMingxiActivity extends BaseActivity<YuncangJinchuMingxiContract.View, YuncangJinchuMingxiContract.Presenter> implements YuncangJinchuMingxiContract.View {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.iv_left_img)
    ImageView ivLeftImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_zongjinhuo)
    TextView tvZongjinhuo;
    @BindView(R.id.tv_yishou)
    TextView tvYishou;
    @BindView(R.id.tv_ziti)
    TextView tvZiti;
    @BindView(R.id.rv_mingxi)
    RecyclerView rvMingxi;
    /**
     * Raw-typed adapter, replaced by a new instance on every non-null result that has change
     * entries.
     */
    BaseQuickAdapter mAdapter;
    @BindView(R.id.sml_refresh)
    SmartRefreshLayout smlRefresh;
    /**
     * Both come from intent extras and are null when the caller omits them; skuId drives every
     * request, while product_id is used only for the detail link.
     */
    private String skuId,product_id;

    @Override
    public YuncangJinchuMingxiContract.Presenter createPresenter() {
        return new YuncangJinchuMingxiPresenter(this);
    }

    @Override
    public YuncangJinchuMingxiContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yuncang_jinchu_mingxi;
    }

    @Override
    public void init() {
        skuId = getIntent().getStringExtra("skuId");
        product_id = getIntent().getStringExtra("product_id");
        headbarview.setTitle("进出货明细");
        // The first load runs before the refresh listener exists; refresh reuses this same call
        // with the same arguments.
        getPresenter().getYncangMingxi(skuId,true,false);
        initRefreshLayout();
    }
    /**
     * 刷新加载更多
     */
    private void initRefreshLayout() {
//        下拉刷新
        smlRefresh.setEnableRefresh(true);
        //上拉加载
        smlRefresh.setEnableLoadMore(false);
        // finishRefresh(2000) ends the spinner after a fixed 2000 ms delay, whenever the request
        // itself returns.
        smlRefresh.setOnRefreshListener(refreshlayout -> {
            smlRefresh.finishRefresh(2000);
            getPresenter().getYncangMingxi(skuId,true,false);
        });
    }
    @Override
    public void setMsg(String msg) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams composed with this transformer are disposed when the activity pauses, so a
        // result arriving after onPause does not reach these views.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    public void getYncangResult(JinchuMingxiResponse response) {
        // A null result leaves every view as it was.
        if (response==null)return;
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), response.getThumb(), ivLeftImg, R.mipmap.ic_default);
        tvName.setText(response.getProduct_sku_name());
        StringBuffer buffer = new StringBuffer();
        // Each spec value is followed by one space, so values Red and XL give "Red XL " with a
        // trailing space.
        for (JinchuMingxiResponse.SpecificationsBean bean:response.getSpecifications()){
            buffer.append(bean.getValue()+" ");
        }
        tvShuoming.setText(buffer.toString());
        tvKucun.setText("库存："+response.getIn_stock_quantity());
        tvZongjinhuo.setText("总进货："+response.getTotal_purchase_quantity());
        tvYishou.setText("已售："+response.getSale_quantity());
        tvZiti.setText("自提："+response.getPick_up_quantity());
        // The layout manager is set before the null check, so a result without change entries
        // still gets a manager but keeps the list's previous adapter, if there is one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMingxi.setLayoutManager(layoutManager);
        if (response.getStorage_change_details()==null)return;
        mAdapter = new BaseQuickAdapter<JinchuMingxiResponse.StorageChangeDetailsBean, BaseViewHolder>(R.layout.yuncang_jinchumingxi_item,response.getStorage_change_details()) {
            @Override
            protected void convert(BaseViewHolder helper, JinchuMingxiResponse.StorageChangeDetailsBean item) {
                // The sale user name is appended after a dash only when present; otherwise the
                // state is shown alone.
                if (StringUtils.isEmpty(item.getSale_user_name())){
                    helper.setText(R.id.tv_dowhat,item.getState());
                }else {
                    helper.setText(R.id.tv_dowhat,item.getState()+"-"+item.getSale_user_name());
                }
                helper.setText(R.id.tv_bianhao,"订单编号："+item.getNo());
                helper.setText(R.id.tv_time, TimeUtils.parseFormatDate(item.getCreate_at()));
                // Positive quantities get a plus sign and red text, so 5 shows "+5"; zero and
                // negatives are shown as they are in the dark colour, so -3 shows "-3" and 0 shows
                // "0".
                if (item.getQuantity()>0){
                    helper.setText(R.id.tv_num,"+"+item.getQuantity());
                    TextView textView = helper.getView(R.id.tv_num);
                    textView.setTextColor(YuncangJinchuMingxiActivity.this.getResources().getColor(R.color.red));
                }else {
                    helper.setText(R.id.tv_num,""+item.getQuantity());
                    TextView textView = helper.getView(R.id.tv_num);
                    textView.setTextColor(YuncangJinchuMingxiActivity.this.getResources().getColor(R.color.color_0B0B0B));
                }
            }
        };
        //条目点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        rvMingxi.setAdapter(mAdapter);
    }

    @OnClick(2131230924)
    public void onViewClicked() {
        // Nothing opens without a product_id; otherwise it is passed to GoodsDetailsActivity under
        // the extra key id.
        if (StringUtils.isEmpty(product_id))return;
        Intent intent = new Intent(Utils.getContext(),GoodsDetailsActivity.class);
        intent.putExtra("id", product_id);
        startActivity(intent);
    }
}
