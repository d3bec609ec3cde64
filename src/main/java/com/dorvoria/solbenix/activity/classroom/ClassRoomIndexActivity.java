/*
 * Classroom index screen that sets up three lists in one layout: a single-column list, a
 * two-column grid with 15 dp gaps, and a single-column list split by thin divider lines. init
 * gives each list its own adapter and relies on the three RecyclerView fields already being set by
 * the generated ClassRoomIndexActivity_ViewBinding in this package. The presenter is created here,
 * and the activity returns itself as its view.
 */
package com.dorvoria.solbenix.activity.classroom;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.ClassRoomIndexProductAdapter;
import com.dorvoria.solbenix.adapter.ClassRoomIndexQaAdapter;
import com.dorvoria.solbenix.adapter.ClassRoomIndexSmallAdapter;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseResponse;
import com.dorvoria.solbenix.contract.classroom.ClassRoomIndexContract;
import com.dorvoria.solbenix.entity.classroom.ClassRoomIndexResponse;
import com.dorvoria.solbenix.presenter.classroom.ClassRoomIndexPresenter;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.view.GridDividerItemDecoration;
import com.dorvoria.solbenix.view.RecycleViewDivider;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class ClassRoomIndexActivity extends BaseActivity<ClassRoomIndexContract.View, ClassRoomIndexContract.Presenter> implements ClassRoomIndexContract.View {


    /**
     * These fields are package-private rather than private because the generated binding class in
     * this package assigns them directly.
     */
    @BindView(R.id.rv_five_minute)
    RecyclerView rvFiveMinute;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.rv_qa)
    RecyclerView rvQa;

    /**
     * Each adapter is built in init and held here, one per list.
     */
    private ClassRoomIndexSmallAdapter fiveAdapter;
    private ClassRoomIndexProductAdapter productAdapter;
    private ClassRoomIndexQaAdapter qaAdapter;

    @Override
    public ClassRoomIndexContract.Presenter createPresenter() {
        return new ClassRoomIndexPresenter();
    }

    @Override
    public void init() {
        // A vertical LinearLayoutManager puts one item on each row.
        rvFiveMinute.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        fiveAdapter = new ClassRoomIndexSmallAdapter(this);
        rvFiveMinute.setAdapter(fiveAdapter);

        // Two columns, scrolling vertically, with items not laid out in reverse.
        rvProduct.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2, GridLayoutManager.VERTICAL, false));
        productAdapter = new ClassRoomIndexProductAdapter(this);
        // The gap is 15 dp passed through dp2px, so it scales with screen density rather than
        // being a fixed pixel count.
        rvProduct.addItemDecoration(new GridDividerItemDecoration(Utils.getContext(), DimensUtils.dp2px(Utils.getContext(), 15), true));
        rvProduct.setAdapter(productAdapter);

        rvQa.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The other two adapters receive this activity, but the Q&A adapter is built with the
        // context returned by Utils.getContext().
        qaAdapter = new ClassRoomIndexQaAdapter(Utils.getContext());
        // The divider is 0.5 dp thick, drawn in the split_color resource, with the HORIZONTAL
        // orientation constant passed to RecycleViewDivider.
        rvQa.addItemDecoration(new RecycleViewDivider(Utils.getContext(), LinearLayoutManager.HORIZONTAL, DimensUtils.dp2px(Utils.getContext(), 0.5f), getResources().getColor(R.color.split_color)));
        rvQa.setAdapter(qaAdapter);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return null;
    }

    @Override
    public ClassRoomIndexContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.classroom_index_activity;
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> baseResponse) {

    }
}
