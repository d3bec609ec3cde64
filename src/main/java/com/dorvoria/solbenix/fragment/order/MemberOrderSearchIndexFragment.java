/*
 * Shows saved order searches as a grid of tappable items, with a control to clear them. init finds
 * the views, wires the delete icon to clear the history and redraw, hands the grid the listener
 * given to the constructor, and then draws once. showHistory reads the history from HistoryData. A
 * non-empty history fills the grid and shows the grid, label and delete icon; an empty one hides
 * all three.
 */
package com.dorvoria.solbenix.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.SimpleBaseFragment;
import com.dorvoria.solbenix.utils.HistoryData;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class MemberOrderSearchIndexFragment extends SimpleBaseFragment {
    int _talking_data_codeless_plugin_modified;

    private ImageView imgDelete;
    private TextView tvHistoryLabel;
    private FixedNineGridView gridViewHistory;


    String[] arrs = new String[]{"铝合金门窗", "罗汉果茶", "容声冰箱", "小米音响", "魔术头巾", "哑铃", "吸尘器干湿两用"};

    /**
     * Receives taps on history items; supplied by the creator and attached to the grid in init.
     */
    private final FixedNineGridView.GridItemClickListener listener;

    public MemberOrderSearchIndexFragment(FixedNineGridView.GridItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_member_search_index_fragment;
    }

    @Override
    public void init() {
        tvHistoryLabel = findViewById(R.id.tv_history_label);
        imgDelete = findViewById(R.id.img_delete);
        // After clearing, the section is redrawn from whatever HistoryData now returns.
        imgDelete.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryData.deleteOrderSearchHistory();
                showHistory();
            }
        }));

        List<FixedNineGridView.GridInfo> dataSet = new ArrayList<>();
        for (String arr : arrs) {
            dataSet.add(new FixedNineGridView.GridInfo(arr, true));
        }

        gridViewHistory = findViewById(R.id.grid_view_history);
        // The listener must be attached before showHistory fills the grid so that every shown item
        // responds to taps.
        gridViewHistory.setListener(listener);

        // Must run after the three views are found, because showHistory dereferences them.
        showHistory();
    }

    /**
     * Called from init and after each delete to keep the grid and its controls in step with the
     * stored history.
     */
    private void showHistory() {
        List<String> mResultSet = HistoryData.getOrderSearchHistory();
        if (mResultSet.size() > 0) {
            List<FixedNineGridView.GridInfo> dataSet = new ArrayList<>();
            for (int i = 0; i < mResultSet.size(); i++) {
                // Each saved entry becomes one GridInfo with the flag true, in the order
                // HistoryData returns. For example, ["a", "b"] becomes two cells.
                dataSet.add(new FixedNineGridView.GridInfo(mResultSet.get(i), true));
            }
            gridViewHistory.setDataSet(dataSet);
            gridViewHistory.setVisibility(View.VISIBLE);
            tvHistoryLabel.setVisibility(View.VISIBLE);
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            gridViewHistory.setVisibility(View.GONE);
            tvHistoryLabel.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
        }
    }

}
