/*
 * Shows the user's saved addresses in a pull-to-refresh list where each row can be edited,
 * deleted, made the default or, in pick mode, returned to the caller. The presenter loads the list
 * on resume and on pull, and getAllAddressResult builds a new adapter over the list it receives. A
 * delete click stores the row position in deletePos before the request, and deleteAddressResult
 * removes that index from the shared list. Marking a row as default sends an update and then
 * reloads the whole list. When the activity is started with extra "from" set to 1, tapping a row
 * returns that address with result code 100 and finishes.
 */
package com.dorvoria.solbenix.activity.mine.address;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.address.AddNewAddressActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.AddressGuanliContract;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.presenter.mine.AddressGuanliPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public class AddressGuanliActivity extends BaseActivity<AddressGuanliContract.View, AddressGuanliContract.Presenter>
        implements AddressGuanliContract.View {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rv_address)
    SwipeMenuRecyclerView rvAddress;
    @BindView(R.id.srlSmart)
    SmartRefreshLayout srlSmart;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    /**
     * The adapter is given this same list instance, so removing from it in deleteAddressResult
     * changes what the adapter shows.
     */
    List<AddressGuanliResponse> addressGuanliResponses;
    /**
     * Raw adapter type; it is replaced on every non-empty load.
     */
    BaseQuickAdapter mRexiaoAdapter;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;

    /**
     * A value of 1 turns row taps into picking a result; any other value makes taps do nothing.
     */
    private int from;
    /**
     * -1 means no delete is pending; delete clicks set it before the request and
     * deleteAddressResult reads it.
     */
    private int deletePos = -1;

    @Override
    public AddressGuanliContract.Presenter createPresenter() {
        return new AddressGuanliPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_guanli;
    }

    @Override
    public AddressGuanliContract.View createView() {
        return this;
    }

    @Override
    public void init() {
        defaultEmptyview.setContent(R.mipmap.kokng_address,"您还没有收货地址，快去添加吧");
        headbarview.setTitle("地址管理");
        // Defaults to 0 when the extra is absent, so the list stays in manage-only mode.
        from = getIntent().getIntExtra("from", 0);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        srlSmart.setEnableRefresh(true);//是否启用下拉刷新功能
        srlSmart.setEnableLoadMore(false);//是否启用上拉加载功能
        srlSmart.setOnRefreshListener(new OnRefreshListener() {//设置刷新监听器
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after 2000 ms whether or not the request below has
                // finished.
                srlSmart.finishRefresh(2000);
                getPresenter().getAllAddress(null, true, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up addresses added or edited in AddNewAddressActivity once the
        // user comes back.
        if (isEnableRequestNetWhenResume()) {
            getPresenter().getAllAddress(null, true, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getAllAddressResult(List<AddressGuanliResponse> addressGuanliResponses) {
        this.addressGuanliResponses = addressGuanliResponses;
        if (addressGuanliResponses != null) {
            if (addressGuanliResponses.size() > 0) {
                // Detaches the previous adapter before a new one is built for the fresh list.
                rvAddress.setAdapter(null);
                mRexiaoAdapter = new BaseQuickAdapter<AddressGuanliResponse, BaseViewHolder>(R.layout.address_guanli_item, this.addressGuanliResponses) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, AddressGuanliResponse addressGuanliResponse) {
                        baseViewHolder.setText(R.id.tv_name, addressGuanliResponse.getName());
                        baseViewHolder.setText(R.id.tv_phone, addressGuanliResponse.getPhone());
                        // Each branch removes the checkbox listener before setChecked, because a
                        // recycled holder still carries the listener from its last bind, and that
                        // listener would send a default-address update just from showing the row.
                        if (addressGuanliResponse.isDefaultX()) {
                            TextView textView = baseViewHolder.getView(R.id.tv_moren);
                            textView.setText("默认地址");
                            CheckBox checkBox = baseViewHolder.getView(R.id.check);
                            checkBox.setOnCheckedChangeListener(null);
                            checkBox.setChecked(true);
                        } else {
                            TextView textView = baseViewHolder.getView(R.id.tv_moren);
                            textView.setText("设为默认");
                            CheckBox checkBox = baseViewHolder.getView(R.id.check);
                            checkBox.setOnCheckedChangeListener(null);
                            checkBox.setChecked(false);
                        }
                        // Joins four parts with single spaces; for example, province "A", city
                        // "B", district "C" and detail "No. 5" display as "A B C No. 5".
                        baseViewHolder.setText(R.id.tv_address, addressGuanliResponse.getProvince() + " " + addressGuanliResponse.getCity() + " " + addressGuanliResponse.getDistrict() + " " + addressGuanliResponse.getDetail());
                        baseViewHolder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Utils.getContext(), AddNewAddressActivity.class)
                                        .putExtra("address", addressGuanliResponse));
                            }
                        });
                        baseViewHolder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read at click time, not at bind time, so it
                                // reflects the row's current index after earlier removals.
                                deletePos = baseViewHolder.getAdapterPosition();
                                getPresenter().deleteAddress(addressGuanliResponse.getId(), false, false);
                            }
                        });

                        baseViewHolder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike iv_delete, which sends the request at once, this button
                                // asks for confirmation first and deletes only on the second
                                // button.
                                DialogUtils.btnDialog(AddressGuanliActivity.this, true, "", "确认要删除该收货地址吗？", "取消", "删除", new DialogUtils.OnClickDialog() {
                                    @Override
                                    public void onButtonClicked(Dialog dialog, Object o) {
                                        dialog.dismiss();
                                        deletePos = baseViewHolder.getAdapterPosition();
                                        getPresenter().deleteAddress(addressGuanliResponse.getId(), false, false);
                                    }

                                    @Override
                                    public void onCancelDialog(Dialog dialog, Object o) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        CheckBox checkBox = baseViewHolder.getView(R.id.check);
                        // Only a change to checked sends a request; unchecking sends nothing. The
                        // map repeats every field of the row with "default" set to "true", and the
                        // result reloads the list so the other rows' default labels refresh too.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    HashMap map = new HashMap<>();
                                    map.put("id", addressGuanliResponse.getId() + "");
                                    map.put("user_id", "");
                                    map.put("province", addressGuanliResponse.getProvince());
                                    map.put("city", addressGuanliResponse.getCity());
                                    map.put("district", addressGuanliResponse.getDistrict());
                                    map.put("detail", addressGuanliResponse.getDetail());
                                    map.put("phone", addressGuanliResponse.getPhone());
                                    map.put("name", addressGuanliResponse.getName());
                                    map.put("default", "true");
                                    getPresenter().updateAddress(map, false, false);
                                }
                            }
                        });
                    }
                };

                //给recylerview绑定左滑事件
                rvAddress.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
                // Position indexes the same list the adapter shows, so it selects the tapped
                // address.
                mRexiaoAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (from == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("result", this.addressGuanliResponses.get(position));
                        // The caller receives the chosen address under "result" with result code
                        // 100.
                        setResult(100, intent);
                        finish();
                    }
                });

                LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvAddress.setLayoutManager(layoutManager);
                rvAddress.setAdapter(mRexiaoAdapter);
                // The empty view is hidden only after a non-empty list has been attached; both a
                // null and an empty result show it instead.
                defaultEmptyview.setVisibility(View.GONE);
            } else {
                defaultEmptyview.setVisibility(View.VISIBLE);
            }
        } else {
            defaultEmptyview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteAddressResult(Object result) {
        // The bounds check skips the removal when the stored index is past the current list; for
        // example, with 3 rows, deletePos 2 is removed but 3 would be ignored.
        if (deletePos != -1 && deletePos < addressGuanliResponses.size()) {
            addressGuanliResponses.remove(deletePos);
            mRexiaoAdapter.notifyItemRemoved(deletePos);
            // Rebinds the rows from deletePos onward so that positions captured by their handlers
            // match the shifted list.
            mRexiaoAdapter.notifyItemRangeChanged(deletePos, addressGuanliResponses.size());
            if (addressGuanliResponses.isEmpty()) {
                defaultEmptyview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateAddressResult(Object o) {
        // Reloads everything rather than patching one row, since making one address the default
        // changes the labels of the others.
        getPresenter().getAllAddress(null, true, false);
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams composed with this transformer are disposed on pause, so a load still in flight
        // when the user leaves is dropped; onResume starts a new one.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @OnClick(R.id.tv_add_new_address)
    public void onViewClicked() {
        // No result is awaited; onResume reloads the list when the user returns.
        startActivity(new Intent(Utils.getContext(), AddNewAddressActivity.class));
    }
}
