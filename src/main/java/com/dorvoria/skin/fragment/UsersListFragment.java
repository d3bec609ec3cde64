/*
 * Lists test users with pull-to-refresh, an alphabet side bar for jumping to a letter's section
 * and an add-user button, and loads the data through UsersListPresenter. onViewCreated sends the
 * first request, and a swipe or a REFRESH_ACTION_SKIN bus event sends it again. The presenter
 * replies through getUserListSucceed or getUserListFail. When the isToTest argument is true,
 * tapping a row opens the skin photo screen with the chosen user; otherwise it opens that user's
 * archive.
 */
package com.dorvoria.skin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.SideBar;
import com.dorvoria.skin.R;
import com.dorvoria.skin.activity.CreateUserActivity;
import com.dorvoria.skin.activity.SkinEquipmentPhotoActivity;
import com.dorvoria.skin.activity.UserArchivesActivity;
import com.dorvoria.skin.adapter.UsersListAdapter;
import com.dorvoria.skin.bean.ActionEntity;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.prester.UsersListPresenter;
import com.dorvoria.skin.utils.XfActivityUtil;

import java.util.List;

public class UsersListFragment extends XFragment<UsersListPresenter> implements OnItemChildClickListener {
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.slideBar)
    SideBar slideBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;

    private UsersListAdapter listAdapter;
    /**
     * Decides what a row tap does; read from the "data" argument that getInstance sets.
     */
    private boolean isToTest;

    public static synchronized UsersListFragment getInstance(boolean isToTest) {
        UsersListFragment fragment = new UsersListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", isToTest);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_users_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isToTest = getArguments().getBoolean("data");
        initAdapter();
        addListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first list request is sent from here rather than from initData; initAdapter has
        // already shown the loading view.
        getP().requestUserList();
    }

    @Override
    public UsersListPresenter newP() {
        return new UsersListPresenter();
    }

    @OnClick(R.id.ctv_addNewUser)
    public void OnClick() {
        startActivity(new Intent(Utils.getContext(), CreateUserActivity.class));
    }

    private void addListener() {
        // Paired with unregistering in onDestroyView.
        RxBus.get().register(this);
        swipeLayout.setOnRefreshListener(() -> getP().requestUserList());
        // Maps the touched letter to the position where its section starts in the adapter.
        // Example: if the section starts at 3 and there are 10 items, the list scrolls to 4. With
        // only 4 items it scrolls to 3, so the target never goes past the last index.
        slideBar.setOnTouchingLetterChangedListener(s -> {
            List<TestUserEntity> dataList = listAdapter.getData();
            // There is nothing to scroll while the list is unloaded or empty.
            if (dataList != null && !dataList.isEmpty()) {
                int position = listAdapter.getPositionForSection(s.charAt(0));
                // -1 means no user falls under that letter, so the list does not move.
                if (position != -1) {
                    int itemCount = listAdapter.getItemCount();
                    if (itemCount > position + 1) {
                        rvUser.scrollToPosition(position + 1);
                    } else {
                        rvUser.scrollToPosition(position);
                    }
                }
            }
        });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(ActionEntity actionEntity) {
        if (actionEntity.getAction() == Constant.REFRESH_ACTION_SKIN) {
            getP().requestUserList();
        }
    }

    private void initAdapter() {
        // The loading view shows as soon as the adapter is set up, before any request returns.
        statusView.showLoading();
        rvUser.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        listAdapter = new UsersListAdapter(null);
        rvUser.setAdapter(listAdapter);
        listAdapter.addChildClickViewIds(R.id.cl_item);
        listAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * The presenter computes the side bar letters from the same list the adapter receives, so the
     * letters and the sections come from one data set. A null or empty result shows the empty view
     * and leaves both the letters and the rows unchanged.
     */
    public void getUserListSucceed(List<TestUserEntity> userList) {
        swipeLayout.setRefreshing(false);
        if (userList == null || userList.isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
            List<String> letters = getP().getLetters(userList);
            slideBar.setLetters(letters);
            listAdapter.setNewInstance(userList);
        }
    }

    public void getUserListFail(String message) {
        swipeLayout.setRefreshing(false);
        statusView.showError();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == -1) return;
        TestUserEntity entity = listAdapter.getItem(position);
        if (isToTest) {
            // needFinish is copied from the host activity's own launch intent and defaults to
            // false, so the photo screen gets whatever the caller of this screen asked for.
            boolean needFinish = getActivity().getIntent().getBooleanExtra("needFinish", false);
            Bundle data = new Bundle();
            // The whole entity is passed as a Serializable under "data".
            data.putSerializable("data", entity);
            data.putBoolean("needFinish", needFinish);
            XfActivityUtil.jumpActivity(getActivity(), SkinEquipmentPhotoActivity.class, data);
        } else {
            Intent intent = new Intent(Utils.getContext(), UserArchivesActivity.class);
            // This is the same "id" extra key that TestRecordsFragment fills with a candidate id.
            intent.putExtra("id", entity.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }
}
