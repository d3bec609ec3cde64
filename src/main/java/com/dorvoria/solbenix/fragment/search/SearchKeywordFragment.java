/*
 * Shows search history and, for the "search_normal" entry, hot keywords, each as rows of tappable
 * tags chosen by the "from" argument. initData reads that key, sets which sections are visible,
 * and loads the history stored under it. onHiddenChanged reloads the history each time the
 * fragment is shown again. refreshFlowView and getHotKeywordSucceed fill a FlowLayout with at most
 * 12 TextView tags, and tapping a tag passes its text to a host AllSearchActivity. The delete icon
 * hides and clears the history and stores an empty string under the key.
 */
package com.dorvoria.solbenix.fragment.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.entity.home.HotKeysResponse;
import com.dorvoria.solbenix.presenter.KeywordPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.solbenix.view.FlowLayout;

import java.util.Collections;
import java.util.List;

public class SearchKeywordFragment extends XFragment<KeywordPresenter> {

    @BindView(R.id.tv_hot)
    TextView tvHot;

    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @BindView(R.id.iv_historyDelete)
    ImageView ivHistoryDelete;

    @BindView(R.id.fl_hot)
    FlowLayout flHot;

    @BindView(R.id.fl_history)
    FlowLayout flHistory;

    /**
     * Key taken from the "from" argument. It picks the visible sections and names the history
     * cache. When it is empty, initData stops before setting up views, and onHiddenChanged skips
     * reloading.
     */
    private String fromClass;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !StringUtils.isEmpty(fromClass)) {
            getP().getHistoryCache(fromClass);
        }
    }

    @Override
    public KeywordPresenter newP() {
        return new KeywordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keyword;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fromClass = getArguments().getString("from");
        if (StringUtils.isEmpty(fromClass)) return;

        initView();
        getP().getHistoryCache(fromClass);
    }

    @OnClick({R.id.iv_historyDelete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_historyDelete:
                // Hides and empties the history section, then overwrites the stored history for
                // this key with an empty string.
                llHistory.setVisibility(View.GONE);
                flHistory.removeAllViews();
                getP().saveHistoryCache(fromClass, "");
                break;
        }
    }

    private void initView() {
        // Only "search_normal" shows and requests hot keywords. The six keys listed next show
        // history only. Any other key leaves visibility as the layout sets it.
        switch (fromClass) {
            case "search_normal":
                llHistory.setVisibility(View.VISIBLE);
                flHistory.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.VISIBLE);
                flHot.setVisibility(View.VISIBLE);
                // 热门搜索
                getP().requestHotKeyword();
                break;
            case "search_address_select":
            case "search_address":
            case "search_member_order":
            case "search_order":
            case "search_storage":
            case "search_live_goods":
                llHistory.setVisibility(View.VISIBLE);
                flHistory.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.GONE);
                flHot.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取热门关键字列表成功
     */
    public void getHotKeywordSucceed(List<HotKeysResponse> keysResponses) {
        // Returns when the hot-keyword view is not bound.
        if (flHot == null) return;
        List<String> keysList = getP().getHotKeyList(keysResponses);
        // An empty result hides only the hot title; tags already shown in flHot stay.
        if (keysList == null || keysList.isEmpty()) {
            tvHot.setVisibility(View.GONE);
        } else {
            tvHot.setVisibility(View.VISIBLE);
            flHot.removeAllViews();
            initFlowView(flHot, keysList);
        }
        // Called after every hot-keyword result, even an empty one.
        TCAgentHelper.getInstance().openSearchPage();
    }

    /**
     * 失败回调
     */
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 刷新 流式布局
     */
    public void refreshFlowView(List<String> valueList) {
        if (flHistory == null) return;
        if (valueList == null || valueList.isEmpty()) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            flHistory.removeAllViews();
            // Reverses the caller's list in place, so the last stored entry appears first. For
            // example, [a, b, c] shows c, b, a.
            Collections.reverse(valueList);
            initFlowView(flHistory, valueList);
        }
    }

    /**
     * 存入流式布局
     */
    private void initFlowView(FlowLayout flowLayout, List<String> valueList) {
        // 15dp converted to pixels. It serves as the left margin and the side padding of every
        // tag. One LayoutParams object is shared by all tags, with a 25px bottom margin.
        int margin = DensityUtil.dip2px(Utils.getContext(), 15);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, 0, 25);

        // With 20 entries only indexes 0 to 11 are added. For history, that means the last 12
        // stored, because of the reversal above.
        for (int i = 0; i < valueList.size(); i++) {
            if (i >= 12) break;// 最多显示12个
            String str = valueList.get(i);
            TextView textView = new TextView(getActivity());
            textView.setText(str);
            textView.setMinWidth(DensityUtil.dip2px(Utils.getContext(), 76));
            textView.setPadding(margin, 20, margin, 20);
            textView.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_0A0A0A));
            textView.setBackgroundResource(R.color.color_F5F5F5);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            // Each listener captures its own str, so a tap sends that tag's text. Taps do nothing
            // when the host is not AllSearchActivity.
            textView.setOnClickListener(view -> {
                if (getActivity() instanceof AllSearchActivity) {
                    ((AllSearchActivity) getActivity()).onItemClick(str);
                }
            });

            // 将子View加入到父容器中
            flowLayout.addView(textView, layoutParams);
        }

    }

}
