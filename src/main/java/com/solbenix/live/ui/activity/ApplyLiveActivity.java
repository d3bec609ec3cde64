/*
 * Lets the user apply for a live broadcast, or edit an existing application when a LiveRoomEntity
 * arrives under the "data" extra. The user picks a cover from the camera or the album, enters a
 * title, chooses a start time in a dialog and picks goods in a separate screen; each result lands
 * in a field of this activity. On submit the fields are checked, ApplyLivePresenter builds the
 * request parameters, and it sends either a new application or a modification. The presenter
 * reports back through applyLiveSucceed or showErrorView. roomEntity being null is the single
 * switch between the "new" and "edit" paths throughout.
 */
package com.solbenix.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.imgsel.ISNav;
import com.solbenix.imgsel.config.ISCameraConfig;
import com.solbenix.imgsel.config.ISListConfig;
import com.solbenix.live.R;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.prester.ApplyLivePresenter;
import com.solbenix.live.ui.dialog.SelectTimerDialog;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.dialog.ActionSheetDialog;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.EmojiInputFilter;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * description：申请直播
 */
public class ApplyLiveActivity extends XActivity<ApplyLivePresenter> implements TextWatcher {

    @BindView(3900)
    CheckBox cbAgree;
    @BindView(3904)
    CheckBox cbSwitch;
    @BindView(3969)
    TextView ctvSubmit;
    @BindView(4037)
    EditText etLiveName;
    @BindView(4157)
    ImageView ivLiveCover;
    @BindView(4728)
    TextView tvLiveTime;
    @BindView(4765)
    TextView tvSelectedGoods;

    /**
     * 直播间详情
     */
    private LiveRoomEntity roomEntity;
    /**
     * base64 格式图片
     */
    private String imgBase64Str;
    /**
     * 已选择的时间
     */
    private Calendar selectedDate;
    /**
     * 已选择的直播商品
     */
    private List<LiveGoodsEntity> selectGoods;
    /**
     * Kept in a field so that onDestroy can recycle the bitmap that was last shown.
     */
    private Bitmap coverBitmap;
    /**
     * Request code for SelectLiveGoodsActivity (0x10 = 16); it differs from 17 and 18, the codes
     * used for the album and camera pickers.
     */
    private static final int SELECT_GOODS = 0x10;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolBar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_live;
    }

    @Override
    public ApplyLivePresenter newP() {
        return new ApplyLivePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the activity is opened for a new application, and
        // initView then stops after setting the filters.
        roomEntity = (LiveRoomEntity) getIntent().getSerializableExtra("data");
        initView(roomEntity);
        addListener();
    }

    private void initView(LiveRoomEntity entity) {
        // Set before the null check so new applications also get the 10-character limit and emoji
        // rejection that the submit toast's title rule relies on.
        etLiveName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new EmojiInputFilter()});
        if (entity == null) return;
        // The goods list is seeded from the existing application, so reopening the goods screen
        // starts from what was saved.
        selectGoods = getP().getSelectGoodsList(entity.getLive_products());
        try {
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), entity.getCover(), ivLiveCover,
                    R.mipmap.icon_default);
            etLiveName.setText(entity.getSubject());
            selectedDate = getP().getOldSelectedTime(entity.getPlan_at());
            refreshSelectedTime();
            if (entity.getLive_products() != null && !entity.getLive_products().isEmpty()) {
                String countText = getString(R.string.string_selected_count, entity.getLive_products().size());
                tvSelectedGoods.setText(countText);
            } else {
                tvSelectedGoods.setText("");
            }
            cbSwitch.setChecked(entity.isShow_location());
            // An existing application was already agreed to, so the agreement box starts ticked
            // and submit starts enabled.
            cbAgree.setChecked(true);
            ctvSubmit.setEnabled(true);
        } catch (Exception e) {
            // Any exception while filling the views only stops the remaining pre-fill steps; the
            // fields set before it keep their values.
            e.printStackTrace();
        }
    }

    private void addListener() {
        etLiveName.addTextChangedListener(this);
        // Submit stays enabled only while the agreement box is ticked.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> ctvSubmit.setEnabled(isChecked));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Guards against the callback firing after the view fields have been unbound.
        if (etLiveName == null) return;
        if (StringUtils.isEmpty(s)) {
            etLiveName.getPaint().setFakeBoldText(false);
        } else {
            etLiveName.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @OnClick({4139, 4157, 4486, 4484, 4677, 3969})
    public void OnClick(View view) {
        // Runs for every click first, so no dialog or screen opens with the keyboard still up.
        KeyboardUtils.hideKeyboard(this);
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_liveCover) {
            showChangeHeadPortraitDialog();
        } else if (view.getId() == R.id.rl_startTime) {
            showSelectTimerDialog();
        } else if (view.getId() == R.id.rl_liveGoods) {
            Intent intent = new Intent(Utils.getContext(), SelectLiveGoodsActivity.class);
            if (selectGoods != null) {
                // The list itself is put as Serializable, so its implementation must be
                // serializable for the goods screen to receive it.
                intent.putExtra("data", (Serializable) selectGoods);
            }
            startActivityForResult(intent, SELECT_GOODS);
        } else if (view.getId() == R.id.tv_agreement) {
            ARouter.getInstance().build("/activity/WebActivity")
                    .withString("url", "https://m.livehost.example/static/embedded/agreement_live.html")
                    .navigation();
        } else if (view.getId() == R.id.ctv_submit) {
            // A cover is required only for a new application; an edit keeps the saved cover unless
            // a new one was picked.
            if (roomEntity == null && StringUtils.isEmpty(imgBase64Str)) {
                ToastUtils.showShortToast("请给您的直播设置一个满意的封面");
                return;
            }
            String liveName = etLiveName.getText().toString();
            if (StringUtils.isEmpty(liveName)) {
                ToastUtils.showShortToast("请输入10字以内的标题");
                return;
            }
            if (selectedDate == null) {
                ToastUtils.showShortToast("请选择开播时间");
                return;
            }
            Map<String, Object> param = getP().getParam(liveName, selectedDate, selectGoods, cbSwitch.isChecked());
            // The same param map feeds both calls; only the edit path adds the room id.
            if (roomEntity == null) {
                getP().requestApplyLive(this, param, imgBase64Str);
            } else {
                getP().requestModifyApply(this, roomEntity.getId(), param, imgBase64Str);
            }
        }
    }

    /**
     * 申请直播成功
     */
    public void applyLiveSucceed() {
        ToastUtils.showShortToast(roomEntity == null ? "申请成功" : "修改成功");
        // RESULT_OK tells the calling screen that an application was created or changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 显示错误提示
     *
     * @param message 友好提示
     */
    public void showErrorView(String message) {
        ToastUtils.showShortToast(message);
    }

    private void refreshLiveCover(String imgPath) {
        // If decoding fails, the earlier imgBase64Str and cover are left untouched.
        coverBitmap = BitmapUtils.byUrlGetBitmap(imgPath, 0.9f);
        if (coverBitmap == null || ivLiveCover == null) {
            return;
        }
        // Line breaks that the Base64 encoder may insert are removed, so the upload value is one
        // continuous string.
        imgBase64Str = BitmapUtils.bitmap2StrByBase64(coverBitmap).replaceAll("\r\n", "");
        ivLiveCover.setImageBitmap(coverBitmap);
    }

    private void refreshSelectedTime() {
        if (selectedDate == null) return;
        final String dateString = getP().getDateString(selectedDate);
        if (tvLiveTime == null) return;
        // The date text is built first and then posted, so the label update runs on the view's
        // message queue after any pending layout.
        tvLiveTime.post(() -> {
            tvLiveTime.setText(dateString);
            tvLiveTime.getPaint().setFakeBoldText(true);
        });
    }

    private void toCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 400, 400)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, 18);
    }

    private void toAlbum() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("确认")
                .btnTextColor(Color.WHITE)
                .backResId(R.mipmap.icon_back)
                .title("相册")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.WHITE)
                .allImagesText("所有图片")
                .needCrop(true)
                .cropSize(1, 1, 400, 400)
                .needCamera(false)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, 17);
    }

    /**
     * 显示选择封面来源的弹框
     */
    private void showChangeHeadPortraitDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> toCamera())
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        which -> toAlbum())
                .show();
    }

    /**
     * 显示时间选择框
     */
    private void showSelectTimerDialog() {
        SelectTimerDialog timerDialog = new SelectTimerDialog(this);
        timerDialog.show();
        // Each tap creates a new dialog; a chosen date replaces selectedDate and refreshes the
        // label.
        timerDialog.setOnSelectTimerListener(date -> {
            selectedDate = date;
            refreshSelectedTime();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and calls that come after unbinding are ignored.
        if (resultCode == Activity.RESULT_OK && ivLiveCover != null) {
            switch (requestCode) {
                case 18:
                    final String cropImg = data.getStringExtra("result");
                    if (!StringUtils.isEmpty(cropImg)) {
                        // The camera returns a single path under "result", while the album returns
                        // a list under the same key.
                        ivLiveCover.post(() -> refreshLiveCover(cropImg));
                    }
                    break;
                case 17:
                    List<String> imgList = data.getStringArrayListExtra("result");
                    if (imgList != null && !imgList.isEmpty()) {
                        ivLiveCover.post(() -> refreshLiveCover(imgList.get(0)));
                    }
                    break;
                case SELECT_GOODS:
                    if (data == null || tvSelectedGoods == null) break;
                    // selectGoods is replaced even by a null or empty result, so clearing every
                    // item in the goods screen also clears what gets submitted.
                    final List<LiveGoodsEntity> goods = selectGoods =
                            (List<LiveGoodsEntity>) data.getSerializableExtra("data");
                    tvSelectedGoods.post(() -> {
                        if (goods != null && !goods.isEmpty()) {
                            String countText = getString(R.string.string_selected_count, goods.size());
                            tvSelectedGoods.setText(countText);
                            tvSelectedGoods.getPaint().setFakeBoldText(true);
                        } else {
                            tvSelectedGoods.setText("");
                            tvSelectedGoods.getPaint().setFakeBoldText(false);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the calendar and recycles the cover bitmap before the soft-input leak fix and
        // super.onDestroy.
        if (selectedDate != null) {
            selectedDate.clear();
        }
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }
}
