/*
 * Shows one user's archive: a header with avatar, name, gender and age and an optional remark,
 * above a list of that user's skin analysis reports, plus a button that starts a new skin test. On
 * start it asks the presenter for the archive of the "id" extra. The presenter calls back
 * getUserArchivesSucceed or getUserArchivesFail. An RxBus refresh event reloads the archive. A
 * camera state listener keeps isConnected current while the screen is started, and that flag picks
 * where the test button leads once location and storage permissions are granted.
 */
package com.dorvoria.skin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.R2;
import com.dorvoria.skin.adapter.UserArchivesAdapter;
import com.dorvoria.skin.bean.ActionEntity;
import com.dorvoria.skin.bean.AnalyseReportEntity;
import com.dorvoria.skin.bean.SkinUpgradeBean;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.bean.UserArchivesEntity;
import com.dorvoria.skin.dialog.XfSkinUpgradeDialog;
import com.dorvoria.skin.prester.UserArchivesPresenter;
import com.dorvoria.skin.utils.BirthdayToAgeUtils;
import com.dorvoria.skin.utils.XfActivityUtil;
import com.dorvoria.skin.utils.XfPreferenceUtil;
import com.raltebex.aoalibrary.AOAUvcCameraStateListener;
import com.raltebex.aoalibrary.AOAUvcCameraUtil;
import com.raltebex.aoalibrary.bean.AOAUsbDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户档案
 */
public class UserArchivesActivity extends XActivity<UserArchivesPresenter> implements View.OnClickListener, OnItemChildClickListener {

    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.rv_skin)
    RecyclerView rvSkin;
    @BindView(R2.id.ctv_testAgain)
    CustomTextView ctvTestAgain;
    /**
     * Comes from the "id" extra. When it is empty the first load is skipped, and the loading state
     * is never shown.
     */
    private String userId;
    private ImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvSexAndAge;
    private TextView tvRemark;
    private LinearLayout llRemark;
    private UserArchivesAdapter archivesAdapter;
    /**
     * Stays null until the first successful load. Every click handler that needs it returns early
     * until then.
     */
    private UserArchivesEntity archivesEntity;
    /**
     * Starts false, so the test button takes the not-connected path until the camera listener
     * reports a connection.
     */
    private boolean isConnected;
    /**
     * Optional "report_id" extra. When it is non-empty the report list shows only the empty
     * placeholder, and the id is passed on to the next test screen.
     */
    private String reportId;
    /**
     * Null whenever no upgrade dialog is open; both dialog helpers reset it.
     */
    private XfSkinUpgradeDialog skinUpgradeDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_archives;
    }

    @Override
    public UserArchivesPresenter newP() {
        return new UserArchivesPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId=getIntent().getStringExtra("id");
        reportId=getIntent().getStringExtra("report_id");
        initAdapter();
        addListener();
        // The loading state covers only this first request. Later refreshes redraw the content in
        // place.
        if (!StringUtils.isEmpty(userId)) {
            statusView.showLoading();
            getP().requestUserArchives(userId);
        }
    }

    private void addListener() {
        RxBus.get().register(this);
    }

    /**
     * Reloads the archive when the refresh-skin action is posted. It does not switch the status
     * view back to loading.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(ActionEntity action) {
        if (action.getAction() == Constant.REFRESH_ACTION_SKIN) {
            getP().requestUserArchives(userId);
        }
    }

    /**
     * Every callback except the charge update sets the connection flag and closes any open upgrade
     * dialog. A dialog raised for one device state therefore never outlives a change of state.
     */
    AOAUvcCameraStateListener mAoaUvcCameraStateListener = new AOAUvcCameraStateListener(this) {
        @Override
        public void onNoDevice() {
            isConnected=false;
            goneSkinUpgradeDialog();
        }

        @Override
        public void onHaveDeviceConnecting() {
            isConnected=false;
            goneSkinUpgradeDialog();
        }

        @Override
        public void onUserDeauthorization() {
            isConnected=false;
            goneSkinUpgradeDialog();
        }

        @Override
        public void onDeviceConnected(AOAUsbDevice aoaUsbDevice) {
            isConnected=true;
            goneSkinUpgradeDialog();
        }

        @Override
        public void onDeviceConnectionFailed(String msg) {
            isConnected=false;
            goneSkinUpgradeDialog();
        }

        @Override
        public void onCharge(int currentCharge) {

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart, so connection updates arrive only while the screen is started.
        AOAUvcCameraUtil.addUvcCameraStateListener(mAoaUvcCameraStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AOAUvcCameraUtil.removeUvcCameraStateListener(this);
    }

    /**
     * Tapping test-again does nothing until the archive has loaded.
     */
    @OnClick(R2.id.ctv_testAgain)
    public void OnViewClick(View view) {
        if (archivesEntity==null){
            return;
        }
        // The test opens only when all three permissions are granted. A partial grant returns
        // silently, and the user has to tap again.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        jumpTestActivity();

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When a permission is permanently denied, the system permission settings
                        // page opens. An ordinary denial does nothing.
                        if (never) {
                            XXPermissions.startPermissionActivity(UserArchivesActivity.this, permissions);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (archivesEntity==null){
            return;
        }
        // Handles the two header buttons wired in initAdapter: edit opens the user form with the
        // presenter's parameters, and contact opens the dialer.
        if (v.getId() == R.id.ctv_editData) {
            TestUserEntity data = getP().getJumpParam(archivesEntity);
            Intent editIntent = new Intent(Utils.getContext(), CreateUserActivity.class);
            editIntent.putExtra("data", data);
            startActivity(editIntent);
        } else if (v.getId() == R.id.ctv_contactHe) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
            Uri data = Uri.parse("tel:" + archivesEntity.getMobile());
            dialIntent.setData(data);
            startActivity(dialIntent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks whose adapter position is no longer valid.
        if (position == -1) {
            return;
        }
        AnalyseReportEntity item = archivesAdapter.getItem(position);
        Intent intent = new Intent(Utils.getContext(), SkinResultActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    /**
     * Builds the list header by hand and keeps its views in fields, so getUserArchivesSucceed can
     * fill them. initData calls this before the request, so the fields are set when the result
     * arrives.
     */
    private void initAdapter() {
        View userArchivesHeaderView = LayoutInflater.from(Utils.getContext()).inflate(R.layout.view_archives_header, null);
        ivUserAvatar = userArchivesHeaderView.findViewById(R.id.iv_userAvatar);
        tvUserName = userArchivesHeaderView.findViewById(R.id.tv_userName);
        tvSexAndAge = userArchivesHeaderView.findViewById(R.id.tv_sexAndAge);
        CustomTextView ctvEditData = userArchivesHeaderView.findViewById(R.id.ctv_editData);
        CustomTextView ctvContactHe = userArchivesHeaderView.findViewById(R.id.ctv_contactHe);
        ctvEditData.setOnClickListener(this);
        ctvContactHe.setOnClickListener(this);
        llRemark = userArchivesHeaderView.findViewById(R.id.ll_remark);
        tvRemark = userArchivesHeaderView.findViewById(R.id.tv_remark);

        rvSkin.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Starts with no data; each successful load replaces the list.
        archivesAdapter = new UserArchivesAdapter(null);
        rvSkin.setAdapter(archivesAdapter);
        archivesAdapter.setHeaderView(userArchivesHeaderView);
        // Only taps on a report row reach onItemChildClick, which opens that report by its id.
        archivesAdapter.addChildClickViewIds(R.id.cl_itemReport);
        archivesAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Fills the header and the report list from a loaded archive, and shows the test button.
     */
    public void getUserArchivesSucceed(UserArchivesEntity userArchivesEntity) {
        this.archivesEntity = userArchivesEntity;
        statusView.showContent();
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), userArchivesEntity.getAvatar(), ivUserAvatar, R.mipmap.icon_default_circle);
        tvUserName.setText(userArchivesEntity.getName());
        StringBuilder sex = new StringBuilder();
        // Only the exact string "female" shows 女; any other value, null included, shows 男. For
        // example, female with age 25 reads "女  25岁".
        sex.append("female".equals(userArchivesEntity.getGender()) ? "女" : "男");
        sex.append("  ");
        sex.append(BirthdayToAgeUtils.birthdayToAge(userArchivesEntity.getBirthday()));
        sex.append("岁");
        tvSexAndAge.setText(sex.toString());
        // An empty memo hides the whole remark row rather than showing a blank label.
        if (StringUtils.isEmpty(userArchivesEntity.getMemo())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(userArchivesEntity.getMemo());
        }
        ctvTestAgain.setVisibility(View.VISIBLE);
        archivesAdapter.setNewInstance(userArchivesEntity.getAnalyse_report());
        // With no reports, or with a report id given, the list just set is swapped for a single
        // placeholder entry, and the button reads 开始检测. Otherwise it reads 再测一次.
        if (userArchivesEntity.getAnalyse_report().isEmpty()||!StringUtils.isEmpty(reportId)) {
            List<AnalyseReportEntity> data = new ArrayList<>();
            AnalyseReportEntity testEntity = new AnalyseReportEntity();
            testEntity.setIsNull(true);
            testEntity.setViewType(Constant.VIEW_REPORT_EMPTY);
            data.add(testEntity);
            archivesAdapter.setNewInstance(data);
            ctvTestAgain.setText("开始检测");
        } else {
            ctvTestAgain.setText("再测一次");
        }
    }

    public void getUserArchivesFail(String code) {
        // The error code is not shown; the status view only switches to its error state.
        statusView.showError();
    }
    /**
     * A connected device opens the camera photo screen, unless its kernel version needs an
     * upgrade; then the upgrade dialog opens instead. Without a device, the saved skipPrompt flag
     * picks the prepare screen or the prompt screen, and both get type 1.
     */
    private void jumpTestActivity() {
        TestUserEntity testUserEntity = getP().getJumpParam(archivesEntity);
        if (isConnected) {

            if (SkinUpgradeBean.isUpgrade(AOAUvcCameraUtil.getAOAUsbDevice().kernelVersion)) {
                showSkinUpgradeDialog();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", testUserEntity);
            bundle.putString("report_id",reportId);
            XfActivityUtil.jumpActivity(this, SkinEquipmentPhotoActivity.class, bundle);
        } else {
            // getBoolean is given no default here, so whatever XfPreferenceUtil returns for a
            // missing key decides whether the prompt screen is skipped.
            boolean isSkip=XfPreferenceUtil.getInstance(this).getBoolean("skipPrompt");
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putSerializable("data", testUserEntity);
            bundle.putString("report_id",reportId);
            if (isSkip){
                XfActivityUtil.jumpActivity(this, SkinPrepareActivity.class, bundle);
            }else {
                XfActivityUtil.jumpActivity(this, SkinPromptActivity.class, bundle);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus and closes any upgrade dialog, so neither outlives the activity.
        RxBus.get().unregister(this);
        goneSkinUpgradeDialog();
        AOAUvcCameraUtil.removeUvcCameraStateListener(this);


    }


    // 关闭升级dialog
    private void goneSkinUpgradeDialog() {
        // Safe to call with no dialog; it always leaves the field null.
        if (null != skinUpgradeDialog && skinUpgradeDialog.isShowing()) {
            skinUpgradeDialog.dismiss();
        }
        skinUpgradeDialog = null;
    }

    // 显示升级dialog
    private void showSkinUpgradeDialog() {
        // Closes any dialog already showing, so at most one upgrade dialog is open at a time.
        if (null != skinUpgradeDialog && skinUpgradeDialog.isShowing()) {
            skinUpgradeDialog.dismiss();
        }
        skinUpgradeDialog = null;
        skinUpgradeDialog = new XfSkinUpgradeDialog(this);

        skinUpgradeDialog.setDialogListener(new XfSkinUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                // Only opens the upgrade screen. The dialog stays until a camera state change or
                // onDestroy closes it.
                XfActivityUtil.jumpActivity(UserArchivesActivity.this, SkinUpgradeActivity.class);
            }
        });
        skinUpgradeDialog.show();
    }
}
