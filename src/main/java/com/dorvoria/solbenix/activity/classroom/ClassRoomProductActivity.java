/*
 * Two-column product grid screen: init gives the bound rvProduct a grid layout and an inner
 * ProductAdapter, which inflates classroom_product_item for a fixed five positions and binds
 * nothing into them. The presenter and view pairing follows the same base-class pattern as the
 * other classroom screens.
 */
package com.dorvoria.solbenix.activity.classroom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.BaseRecyclerViewAdapter;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseResponse;
import com.dorvoria.solbenix.contract.classroom.ClassRoomProductContract;
import com.dorvoria.solbenix.entity.classroom.ClassRoomIndexResponse;
import com.dorvoria.solbenix.presenter.classroom.ClassRoomProductPresenter;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class ClassRoomProductActivity extends BaseActivity<ClassRoomProductContract.View, ClassRoomProductContract.Presenter> implements ClassRoomProductContract.View {


    /**
     * Package-private so that ClassRoomProductActivity_ViewBinding can assign it.
     */
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    private ProductAdapter adapter;

    @Override
    public ClassRoomProductContract.Presenter createPresenter() {
        return new ClassRoomProductPresenter();
    }

    @Override
    public void init() {
        // Two columns; with the adapter's five items this gives rows of 2, 2 and 1.
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ProductAdapter(this);
        rvProduct.setAdapter(adapter);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return null;
    }

    @Override
    public ClassRoomProductContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.classroom_product_activity;
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> baseResponse) {

    }

    /**
     * As an inner (non-static) class, each adapter holds a reference to this activity as well as
     * the context passed to the base adapter.
     */
    private class ProductAdapter extends BaseRecyclerViewAdapter {

        public ProductAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindViewHolder(BaseViewHolder viewHolder, int position, int viewType) {

        }

        @Override
        protected int getItemLayoutId(int position) {
            // Every position uses the same item layout.
            return R.layout.classroom_product_item;
        }

        @Override
        public int getItemCount() {
            // The count is fixed at 5 and does not depend on any data.
            return 5;
        }
    }

}
