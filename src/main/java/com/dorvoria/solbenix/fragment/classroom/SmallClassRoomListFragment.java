/*
 * Shows a vertical list whose rows all use one item layout, and a tap on any row opens
 * ClassRoomAudioActivity. The fragment hands its base class a SmallClassRoomIndexPresenter and
 * itself as the view. init builds the adapter, then attaches a linear layout manager and a thin
 * divider. The row count is fixed and rows bind no data, so the view callbacks below leave the
 * list unchanged.
 */
package com.dorvoria.solbenix.fragment.classroom;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.classroom.ClassRoomAudioActivity;
import com.dorvoria.solbenix.adapter.BaseRecyclerViewAdapter;
import com.dorvoria.solbenix.base.BaseFragment;
import com.dorvoria.solbenix.base.BaseResponse;
import com.dorvoria.solbenix.contract.classroom.SmallClassRoomIndexContract;
import com.dorvoria.solbenix.entity.classroom.ClassRoomIndexResponse;
import com.dorvoria.solbenix.presenter.classroom.SmallClassRoomIndexPresenter;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.view.RecycleViewDivider;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class SmallClassRoomListFragment extends BaseFragment<SmallClassRoomIndexContract.View, SmallClassRoomIndexContract.Presenter>
        implements SmallClassRoomIndexContract.View {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private SmallAdapter adapter;

    @Override
    public SmallClassRoomIndexContract.Presenter createPresenter() {
        return new SmallClassRoomIndexPresenter();
    }

    @Override
    public SmallClassRoomIndexContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.classroom_small_index_list;
    }

    @Override
    public void init() {
        // Built from getActivity(), which is also used for the divider size, so init needs the
        // fragment attached to an activity.
        adapter = new SmallAdapter(getActivity());
        rvContent.setAdapter(adapter);
        // A LinearLayoutManager built from only a context lays rows out vertically, top to bottom.
        rvContent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The divider is 0.5 dp converted to pixels by DimensUtils, drawn in the split_color
        // resource.
        rvContent.addItemDecoration(new RecycleViewDivider(
                Utils.getContext(), LinearLayoutManager.HORIZONTAL, DimensUtils.dp2px(getActivity(), 0.5f),
                getResources().getColor(R.color.split_color)));
    }

    @Override
    public void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> response) {

    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return null;
    }

    /**
     * Static nested, so it holds no reference to the fragment; its single click listener is
     * installed once, in the constructor.
     */
    private static class SmallAdapter extends BaseRecyclerViewAdapter {

        public SmallAdapter(Context context) {
            super(context);

            setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position is ignored, so every row opens the same screen.
                    startActivity(new Intent(Utils.getContext(), ClassRoomAudioActivity.class));
                }
            });
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // One layout is returned for every view type.
            return R.layout.classroom_small_index_item;
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, int position, int viewType) {
        }

        @Override
        public int getItemCount() {
            // Fixed at eight rows, whatever data the fragment receives.
            return 8;
        }
    }
}
