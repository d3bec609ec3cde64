/*
 * Shows the user's message list. init sets up the empty-state view and the header, whose left
 * button closes the screen, and then makes two presenter calls. Results come back through
 * getMessagesResult, which shows either the RecyclerView or the empty view and builds a fresh
 * adapter for a non-empty list. Lifecycle binding ends presenter streams when the activity pauses.
 */
package com.dorvoria.solbenix.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.XiaoxiContract;
import com.dorvoria.solbenix.entity.mine.XiaoxiResponse;
import com.dorvoria.solbenix.presenter.mine.XiaoxiPresenter;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class XiaoxiActivity extends BaseActivity<XiaoxiContract.View, XiaoxiContract.Presenter>
        implements XiaoxiContract.View {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;

    /**
     * Replaced on every non-empty result from getMessagesResult and stays null until the first one
     * arrives.
     */
    BaseQuickAdapter mAdapter;


    @Override
    public XiaoxiContract.Presenter createPresenter() {
        return new XiaoxiPresenter(this);
    }

    @Override
    public void init() {
        defaultEmptyview.setContent(R.mipmap.kong_message, "一条消息都没有，不能再低调了");
        headbarview.setTitle("消息");
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {

            }

            @Override
            public void rightLeftClick(View view) {

            }
        });
        // The list is drawn in getMessagesResult, a callback declared by XiaoxiContract.View; the
        // presenter holds this activity as its view because createPresenter passed it in.
        getPresenter().getMessages(null, true, false);
        getPresenter().updateMessages(null, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate: the generated XiaoxiActivity_ViewBinding looks views up
        // in the window's decor view, so the layout has to be in place first. The @BindView fields
        // stay null until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    public XiaoxiContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_xiaoxi;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams that use this transformer are ended at the PAUSE event, so a response that
        // arrives after onPause never reaches the result callbacks.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    public void getMessagesResult(List<XiaoxiResponse> content) {
        // A null list and an empty list are treated the same. For example, a list of size 0 hides
        // rvContent and shows the empty view.
        if (content == null || content.size() <= 0) {
            rvContent.setVisibility(View.GONE);
            defaultEmptyview.setVisibility(View.VISIBLE);
        } else {
            rvContent.setVisibility(View.VISIBLE);
            defaultEmptyview.setVisibility(View.GONE);

            // A new adapter and layout manager are created on each call, and the previous adapter
            // is dropped along with its data.
            mAdapter = new BaseQuickAdapter<XiaoxiResponse, BaseViewHolder>(R.layout.mine_xiaoxi_item, content) {
                @Override
                protected void convert(BaseViewHolder helper, XiaoxiResponse item) {
                    helper.setText(R.id.tv_title, item.getSubject());
                    helper.setText(R.id.tv_miaoshu, item.getContent());
                    helper.setText(R.id.tv_time, TimeUtils.parseFormatDate(item.getCreate_at()));

                    // The match ignores case, so "balance" and "BALANCE" both show ll_dowhat. Any
                    // other category, or null, hides it.
                    if ("balance".equalsIgnoreCase(item.getCategory())) {
                        helper.getView(R.id.ll_dowhat).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.ll_dowhat).setVisibility(View.GONE);
                    }
                    // Set on every bind because item views are recycled. The listener is attached
                    // even when ll_dowhat is GONE, but a hidden view receives no taps.
                    helper.getView(R.id.ll_dowhat).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(Utils.getContext(), MemberBalanceActivity.class));
                        }
                    });
                }
            };

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvContent.setLayoutManager(linearLayoutManager);
            rvContent.setAdapter(mAdapter);
        }
    }

    /**
     * Nothing on screen changes when this result arrives.
     */
    @Override
    public void updateMessagesResult(Object content) {

    }


}
