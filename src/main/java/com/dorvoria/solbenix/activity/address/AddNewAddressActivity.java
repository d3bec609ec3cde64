/*
 * Lets the user fill in a shipping address and submits it either as a new address or as an update
 * to the entity passed in the "data" extra, and whether that entity is null sets the mode for the
 * title, the save request and back handling. The region lives in mProvince, mCity and mDistrict
 * rather than being read back from tvDiqu, and the area popup, the edited entity and the
 * paste-recognition result each overwrite them. Saving checks the input through the presenter's
 * getHintMsg, strips line breaks and hands a field map to the presenter. The success callbacks
 * post an address refresh on RxBus and close the screen. The "from" extra becomes the business
 * value, and "cross_border" hides the default checkbox.
 */
package com.dorvoria.solbenix.activity.address;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SoftKeyBoardListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.popup.AreaSelectPopup;
import com.dorvoria.solbenix.presenter.mine.AddressAddNewiPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.SoftKeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

/**
 * 新建、修改地址
 */
public class AddNewAddressActivity extends XActivity<AddressAddNewiPresenter> implements HeaderBarView.onViewClick, SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
    @BindView(R.id.headbarview)
    HeaderBarView headBar;
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.ev_xxaddress)
    EditText evXxaddress;
    @BindView(R.id.et_copyAddress)
    EditText etCopyAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;

    /**
     * Region parts sent in the save map and passed to getHintMsg; in new mode they stay null until
     * the popup or recognition sets them.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    /**
     * Value of the "from" extra; requestSave sends "common" when it is null or empty, and
     * "cross_border" hides cbDefault.
     */
    private String business;
    private boolean default_yn = false;
    private AreaSelectPopup diquPopuWindow;
    /**
     * Non-null means edit mode: its id goes into the save map, and saving calls
     * requestUpdateAddress instead of requestNewAddress.
     */
    private AddressGuanliResponse addressEntity;

    @Override
    public int getLayoutId() {
        return R.layout.address_addnew;
    }

    @Override
    public AddressAddNewiPresenter newP() {
        return new AddressAddNewiPresenter();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Either extra may be absent; a missing "data" leaves addressEntity null, which selects
        // new-address mode.
        addressEntity = getIntent().getParcelableExtra("data");
        business = getIntent().getStringExtra("from");
        // initView runs after the extras are read because it branches on addressEntity and
        // business.
        initView();
        initListener();
    }

    private void initListener() {
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(this);
    }

    private void initView() {
        if(addressEntity == null){//新建收货地址
            headBar.setTitle("添加新地址");

        }else{//编辑收货地址
            headBar.setTitle("修改地址");
            evName.setText(addressEntity.getName());
            evPhone.setText(addressEntity.getPhone());
            mProvince = addressEntity.getProvince();
            mCity = addressEntity.getCity();
            mDistrict = addressEntity.getDistrict();
            // Shows the region as "Province/City/District", e.g. "A/B/C", the same format the area
            // popup writes.
            tvDiqu.setText(mProvince + "/" + mCity + "/" + mDistrict);
            evXxaddress.setText(addressEntity.getDetail());
            cbDefault.setChecked(addressEntity.isDefaultX());
        }
        if("cross_border".equalsIgnoreCase(business)){
            cbDefault.setVisibility(View.GONE);
        }else{
            cbDefault.setVisibility(View.VISIBLE);
        }

        //防止输入emoji表情
        evName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        evXxaddress.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etCopyAddress.setFilters(new InputFilter[]{new EmojiInputFilter(false)});

        headBar.setOnViewClick(this);
    }

    @Override
    public void leftClick(View v) {
        onBackPressed();
    }

    @Override
    public void rightClick(View v) {

    }

    @Override
    public void rightLeftClick(View v) {

    }

    @OnClick({R.id.tv_save, R.id.tv_diqu, R.id.ctv_clear, R.id.ctv_identify, R.id.ev_xxaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save://收货地址保存
                // Values are trimmed before validation, so a field holding only spaces reaches
                // getHintMsg as an empty string.
                String name = evName.getText().toString().trim();
                String phone = evPhone.getText().toString().trim();
                String detailsAddress = evXxaddress.getText().toString().trim();
                String hint = getP().getHintMsg(name, phone, mProvince, mCity, mDistrict, detailsAddress);
                // An empty hint counts as passing; any non-empty hint is shown as a toast and
                // nothing is sent.
                if (StringUtils.isEmpty(hint)) {
                    // Carriage returns and line feeds are removed only after validation, e.g.
                    // "Room 1\n2F" becomes "Room 12F"; the phone skips this step.
                    String finalName = name.replaceAll("\r|\n","");
                    detailsAddress=detailsAddress.replaceAll("\r|\n","");
                    requestSave(finalName, phone, detailsAddress);
                } else {
                    ToastUtils.showShortToast(hint);
                }
                break;
            case R.id.tv_diqu://选择地区
                SoftKeyboardUtil.hideSoftKeyboard(this);
                showAddressPopupWindow();
                break;
            case R.id.ctv_identify://智能识别
                // Recognition needs non-empty pasted text; a null view or blank text returns
                // without hiding the keyboard or calling the presenter.
                if(etCopyAddress == null){
                    return;
                }
                String copyText = etCopyAddress.getText().toString().trim();
                if(StringUtils.isEmpty(copyText)){
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                // The request goes out only when FastClickHelper.isFastClick() returns true, so
                // taps it rejects do nothing; line breaks are stripped from the text first.
                if (FastClickHelper.isFastClick()) {
                    copyText = copyText.replaceAll("\r|\n","");
                    getP().requestIdentifyAddress(copyText);
                }
                break;
            case R.id.ctv_clear://清空
                if(etCopyAddress == null){
                    return;
                }
                // Clearing empties only the paste box; fields already filled by recognition keep
                // their values.
                etCopyAddress.setText("");
                break;
        }
    }

    /**
     * 新建收货地址成功
     */
    public void addAddressResult() {
        // Any RxBus subscriber for REFRESH_ACTION_ADDRESS, such as AddressManageActivity.OnEvent,
        // reloads its list; this screen then finishes.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ADDRESS));
        ToastUtils.showShortToast("新建地址成功");
        finish();
    }

    /**
     * 修改收货地址成功
     */
    public void updateAddressResult() {
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ADDRESS));
        ToastUtils.showShortToast("修改地址成功");
        finish();
    }

    /**
     * 智能识别成功
     */
    public void identifyAddressSucceed(AddressGuanliResponse bean) {
        // A null result leaves every field unchanged.
        if(bean == null){
            return;
        }
        evName.setText(bean.getName());
        evPhone.setText(bean.getPhone());
        mProvince = bean.getProvince();
        mCity = bean.getCity();
        mDistrict = bean.getDistrict();
        // Joins only the non-empty parts with "/", e.g. province "A", empty city and district "C"
        // give "A/C".
        StringBuilder diqu = new StringBuilder();
        if(!StringUtils.isEmpty(mProvince)){
            diqu.append(mProvince);
            diqu.append("/");
        }
        if(!StringUtils.isEmpty(mCity)){
            diqu.append(mCity);
            diqu.append("/");
        }
        if(!StringUtils.isEmpty(mDistrict)){
            diqu.append(mDistrict);
        }

        tvDiqu.setText(diqu.toString());
        evXxaddress.setText(bean.getDetail());
        // Recognition always unchecks the default box, even in edit mode where it was prefilled
        // from the entity.
        cbDefault.setChecked(false);

    }

    /**
     * Shows the message and closes the screen, unlike showMsg, which only shows it.
     */
    public void setMsg(String msg) {
        ToastUtils.showShortToast(msg);
        this.finish();
    }

    public void showMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    private void requestSave(String name, String phone, String detailsAddress) {
        // The checkbox is read even while it is hidden for cross_border, so its checked state is
        // still sent.
        default_yn = cbDefault.isChecked();
        Map<String, Object> map = new HashMap<>();
        if (addressEntity != null) {
             map.put("id", addressEntity.getId());
        }
        map.put("user_id", "");
        if(StringUtils.isEmpty(business)){
            map.put("business","common");
        }else{
            map.put("business",business);
        }
        map.put("province", mProvince);
        map.put("city", mCity);
        map.put("district", mDistrict);
        // Detail and name pass through StringEscapeUtils.escapeJava, so quotes, backslashes and
        // non-ASCII characters such as Chinese text are sent as Java escape sequences; phone and
        // region values are sent unescaped.
        map.put("detail", StringEscapeUtils.escapeJava(detailsAddress));
        map.put("phone", phone);
        map.put("name", StringEscapeUtils.escapeJava(name));
        map.put("default", default_yn);
        if (addressEntity != null) {
            getP().requestUpdateAddress(this, map);//编辑地址
        } else {
            getP().requestNewAddress(this, map);//新增地址
        }
    }

    //选择地区
    private void showAddressPopupWindow() {
        // A new popup is built on each tap and kept in diquPopuWindow so onDestroy can dismiss it;
        // a pick writes both the label and the three region fields, then closes the popup.
        diquPopuWindow = new AreaSelectPopup(this, (popup,pro, city, district) -> {
            tvDiqu.setText(pro + "/" + city + "/" + district);
            mProvince = pro;
            mCity = city;
            mDistrict = district;
            popup.dismiss();
        });
    }

    //编辑地址时的返回
    private void showCancelDialog() {
        // On back, the button path validates and saves in the same way as tv_save, while
        // onCancelDialog finishes without saving.
        DialogUtils.btnDialog(this, true, "", "是否保存本次编辑结果", "不保存", "保存", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                dialog.dismiss();
                String name = evName.getText().toString().trim();
                String phone = evPhone.getText().toString().trim();
                String diquStr = tvDiqu.getText().toString().trim();
                String detailsAddress = evXxaddress.getText().toString().trim();
                String hint = getP().getHintMsg(name, phone,mProvince,mCity,mDistrict, detailsAddress);
                if (StringUtils.isEmpty(hint)) {
                    // A passing save does not finish here; the screen closes only when
                    // addAddressResult or updateAddressResult calls finish.
                    requestSave(name.replaceAll("\r|\n",""), phone, detailsAddress.replaceAll("\r|\n",""));
                } else {
                    ToastUtils.showShortToast(hint);
                }
            }
            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                dialog.dismiss();
                // Finishes directly instead of calling onBackPressed, which would show this dialog
                // again.
                AddNewAddressActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // New mode asks for confirmation only if any of the four fields has text; the text is not
        // trimmed here, so spaces alone still bring up the dialog.
        if(addressEntity == null){//新建
            String name = evName.getText().toString();
            String phone = evPhone.getText().toString();
            String detailsAddress = evXxaddress.getText().toString();
            String copyAddress = etCopyAddress.getText().toString();
            if (!StringUtils.isEmpty(name)||!StringUtils.isEmpty(phone)||!StringUtils.isEmpty(detailsAddress)||!StringUtils.isEmpty(copyAddress)) {
                showCancelDialog();
            }else{
                super.onBackPressed();
            }
        }else{//编辑
            // Edit mode always asks, even when nothing was changed.
            showCancelDialog();
        }

    }

    //释放软键盘
    @Override
    protected void onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this);
        // diquPopuWindow stays null until the area picker has been opened once, hence the check.
        if(diquPopuWindow != null){
            diquPopuWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void keyBoardShow() {

    }

    @Override
    public void keyBoardHide() {
        // unbind sets these fields to null, so focus is cleared only while all four inputs are
        // still bound.
        if(evName != null && evPhone != null && evXxaddress != null && etCopyAddress != null){
            evName.clearFocus();
            evPhone.clearFocus();
            evXxaddress.clearFocus();
            etCopyAddress.clearFocus();
        }
    }



}
