/*
 * Shows two grids of search keywords: the saved history from HistoryData and the hot keywords
 * fetched through getHotKeys. Both grids pass taps to the GridItemClickListener given to the
 * constructor; with the no-argument constructor that listener stays null. init finds the views by
 * id, draws the history and starts the hot-keyword request. The delete icon clears the history and
 * redraws that section. The host can call clearSelect to unselect both grids, and onDestroyView
 * releases the keyword array and list.
 */
package com.dorvoria.solbenix.fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.base.SimpleBaseFragment;
import com.dorvoria.solbenix.entity.home.HotKeysResponse;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.HistoryData;

import java.util.ArrayList;
import java.util.List;

public class SearchIndexFragment extends SimpleBaseFragment {

    @BindView(R.id.textview1)
    TextView textview1;
    private TextView tvHistoryLabel;
    private ImageView imgDelete;
    private FixedNineGridView gridViewHistory;
    private FixedNineGridView gridViewHot;

    /**
     * Keywords from the latest non-empty hot-key response. A later empty response leaves it
     * unchanged. It is set to null in onDestroyView.
     */
    String[] arrs;
    FixedNineGridView.GridInfo gridInfo = null;

    /**
     * Hot-keyword grid items. Each response appends to this list, and the whole list is then
     * handed to gridViewHot.
     */
    ArrayList<FixedNineGridView.GridInfo> list = new ArrayList<FixedNineGridView.GridInfo>();

    public SearchIndexFragment(FixedNineGridView.GridItemClickListener listener){
        this.listener = listener;
    }

    public SearchIndexFragment(){

    }

    @Override
    public void init() {
        gridViewHot = (FixedNineGridView) findViewById(R.id.grid_view_hot);
        tvHistoryLabel = (TextView) findViewById(R.id.tv_history_label);
        imgDelete = (ImageView) findViewById(R.id.img_delete);
        // Clears the stored history and then redraws the section, which hides the grid, label and
        // icon once the history is empty.
        imgDelete.setOnClickListener((view) -> {
            HistoryData.deleteSearchHistory();
            showHistory();
        });
        gridViewHistory = (FixedNineGridView) findViewById(R.id.grid_view_history);
        gridViewHistory.setListener(listener);
        showHistory();

        // onDestroyView sets list to null, so when a view is recreated on the same instance it
        // needs a new list before hot keywords can be added.
        if (list == null) {
            list = new ArrayList<FixedNineGridView.GridInfo>();
        }
        initRemenData();

    }

    /**
     * Before init has found the grids they are null, and this call does nothing.
     */
    public void clearSelect() {
        if (gridViewHot != null){
            gridViewHot.unSelect();
        }

        if (gridViewHistory != null){
            gridViewHistory.unSelect();
        }

    }

    private void initRemenData() {
        BaseApi.subscribe(getActivity(), Api.getApiService().getHotKeys(), new ObserverResponseListener<List<HotKeysResponse>>() {
            @Override
            public void onNext(List<HotKeysResponse> hotKeysResponses) {
                // arrs is rebuilt only from a non-empty response. For a null or empty one it keeps
                // any earlier value, and the hot section is hidden only while arrs is still null.
                if (hotKeysResponses != null && hotKeysResponses.size() > 0) {
                    arrs = new String[hotKeysResponses.size()];
                    for (int i = 0; i < hotKeysResponses.size(); i++) {
                        arrs[i] = hotKeysResponses.get(i).getKeyword();
                    }
                }
                if (null != arrs) {
                    if (textview1 != null) {
                        textview1.setVisibility(View.VISIBLE);
                    }

                    // list and textview1 are checked because the response can arrive after
                    // onDestroyView has cleared list and unbinding has cleared textview1.
                    if (list != null) {
                        for (String s1 : arrs) {
                            gridInfo = new FixedNineGridView.GridInfo(s1, true);
                            list.add(gridInfo);
                        }
                    }
                    if (gridViewHot != null) {
                        gridViewHot.setVisibility(View.VISIBLE);
                        gridViewHot.setDataSet(list);
                        gridViewHot.setListener(listener);
                    }

                } else {
                    if (textview1 != null) {
                        textview1.setVisibility(View.GONE);
                    }

                    if (gridViewHot != null) {
                        gridViewHot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }
        });
    }

    /**
     * Rebuilds the history grid from HistoryData on each call and, with no entries, hides the
     * grid, label and delete icon. It reads the views without null checks, so it must run after
     * init has found them.
     */
    private void showHistory() {
        List<String> history = HistoryData.getSearchHistory();
        if (history.size() > 0) {
            ArrayList<FixedNineGridView.GridInfo> list = new ArrayList<FixedNineGridView.GridInfo>();
            for (int i = 0; i < history.size(); i++) {
                list.add(new FixedNineGridView.GridInfo(history.get(i), true));
            }
            gridViewHistory.setDataSet(list);
            gridViewHistory.setVisibility(View.VISIBLE);
            tvHistoryLabel.setVisibility(View.VISIBLE);
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            gridViewHistory.setVisibility(View.GONE);
            tvHistoryLabel.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_index_fragment;
    }

    private FixedNineGridView.GridItemClickListener listener;

    @Override
    public void onDestroyView() {
        // init recreates list for the next view, so releasing it here does not break a later view.
        if (list != null ){
            list.clear();
            list = null;
        }
        if (arrs != null){
            arrs = null;
        }
        super.onDestroyView();
    }
}
