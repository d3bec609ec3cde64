/*
 * Screen for creating or editing one address record made of name, phone, province, city, district,
 * detail line and a default flag. When the launching intent carries an "address" extra, the form
 * is prefilled and saving sends an update that includes the record id; without it, saving creates
 * a new record. The region comes either from the picker popup or from pasted text sent for
 * recognition, and both paths fill the three region fields that validation and the request map
 * read. After a successful add or update, a refresh event is posted on RxBus and the screen
 * closes. Back navigation may open a dialog that can still validate and save.
 */
package com.dorvoria.solbenix.activity.mine.address;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.AddressAddNewContract;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.CityReponse;
import com.dorvoria.solbenix.entity.mine.DistrictResponse;
import com.dorvoria.solbenix.entity.mine.ProvinceReponse;
import com.dorvoria.solbenix.popup.DiquPopuWindow;
import com.dorvoria.solbenix.presenter.mine.AddressAddNewiPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.SoftKeyboardUtil;
import com.dorvoria.solbenix.utils.StringUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Serves as its own contract view: createView returns this, and the presenter built in
 * createPresenter receives this activity.
 */
public class AddNewAddressActivity extends BaseActivity<AddressAddNewContract.View, AddressAddNewContract.Presenter> implements AddressAddNewContract.View {
    @BindView(R.id.headbarview)
    HeaderBarView headBar;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_shr_sm)
    TextView tvShrSm;
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_phone_sm)
    TextView tvPhoneSm;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.tv_diqu_sm)
    TextView tvDiquSm;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.tv_line4)
    TextView tvLine4;
    @BindView(R.id.tv_xxaddress_sm)
    TextView tvXxaddressSm;
    @BindView(R.id.ev_xxaddress)
    EditText evXxaddress;
    @BindView(R.id.et_copyAddress)
    EditText etCopyAddress;
    @BindView(R.id.tv_line5)
    TextView tvLine5;
    @BindView(R.id.cb_moren)
    CheckBox cbMoren;
    @BindView(R.id.tv_moren)
    TextView tvMoren;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Non-null means edit mode. It decides the title, whether "id" is sent, update versus add, and
     * whether back always prompts.
     */
    private AddressGuanliResponse addressGuanliResponse;
    private DiquPopuWindow diquPopuWindow;
    /**
     * These three fields, not tvDiqu's text, are what gets validated and sent. In add mode they
     * stay null until the picker or recognition sets them.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    /**
     * Copied from the checkbox only at save time; it is not kept in sync while the user toggles.
     */
    private boolean default_yn = false;
    @Override
    public AddressAddNewContract.Presenter createPresenter() {
        return new AddressAddNewiPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_addnew;
    }

    @Override
    public AddressAddNewContract.View createView() {
        return this;
    }

    @Override
    public void init() {
        // getParcelableExtra returns null when the extra is absent, which selects add mode.
        addressGuanliResponse = getIntent().getParcelableExtra("address");
        if (addressGuanliResponse == null) {
            headBar.setTitle("添加新地址");
        } else {
            headBar.setTitle("修改地址");
            evName.setText(addressGuanliResponse.getName());
            evPhone.setText(addressGuanliResponse.getPhone());
            mProvince = addressGuanliResponse.getProvince();
            mCity = addressGuanliResponse.getCity();
            mDistrict = addressGuanliResponse.getDistrict();
            // Joins all three parts with "/" even when one is empty, so "A", "B", "" shows "A/B/".
            tvDiqu.setText(mProvince + "/" + mCity + "/" + mDistrict);
            evXxaddress.setText(addressGuanliResponse.getDetail());
            cbMoren.setChecked(addressGuanliResponse.isDefaultX());
        }
        // setFilters replaces any filters already on the field. The name is capped at 20
        // characters, and all three text fields pass through EmojiInputFilter.
        evName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        evXxaddress.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etCopyAddress.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // Only the left button acts, and it goes through onBackPressed, so the header arrow gets
        // the same save prompt as the system back key.
        headBar.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                onBackPressed();
            }

            @Override
            public void rightLeftClick(View rightleftview) {

            }

            @Override
            public void rightClick(View rightview) {

            }
        });
    }

    @Override
    public void addAddressResult(Object entity) {
        // Posting REFRESH_ACTION_ADDRESS lets RxBus subscribers reload their address data before
        // this screen finishes.
        RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ADDRESS));
        ToastUtils.showShortToast("新建地址成功");
        finish();
    }

    @Override
    public void updateAddressResult(Object entity) {
        RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ADDRESS));
        ToastUtils.showShortToast("修改地址成功");
        finish();
    }

    @Override
    public void getProvincesResult(List<ProvinceReponse> provinces) {
        List<String> list = new ArrayList<>();
        if (provinces != null && provinces.size() > 0) {
            for (int i = 0; i < provinces.size(); i++) {
                list.add(provinces.get(i).getName());
            }
        }


    }

    /**
     * The parameter shadows the field, so a recognised address fills the form without switching
     * between add and edit mode. A null result leaves the form untouched.
     */
    @Override
    public void identifyAddressSucceed(AddressGuanliResponse addressGuanliResponse) {
        if (addressGuanliResponse == null)
            return;
        evName.setText(addressGuanliResponse.getName());
        evPhone.setText(addressGuanliResponse.getPhone());
        mProvince = addressGuanliResponse.getProvince();
        mCity = addressGuanliResponse.getCity();
        mDistrict = addressGuanliResponse.getDistrict();
        // Empty parts are skipped. Province "P", empty city and district "D" gives "P/D"; a
        // province alone gives "P/".
        StringBuilder sb = new StringBuilder();

        if (!StringUtils.isEmpty(mProvince)) {
            sb.append(mProvince);
            sb.append("/");
        }
        if (!StringUtils.isEmpty(mCity)) {
            sb.append(mCity);
            sb.append("/");
        }
        if (!StringUtils.isEmpty(mDistrict)) {
            sb.append(mDistrict);
        }
        // The region fields were already overwritten above even when empty, so a result with no
        // city clears an earlier picker choice.
        tvDiqu.setText(sb.toString());
        evXxaddress.setText(addressGuanliResponse.getDetail());
        cbMoren.setChecked(addressGuanliResponse.isDefaultX());
    }

    @Override
    public void getCitiesResult(List<CityReponse> cities) {
        // Names are copied in server order and passed to the popup; a null or empty list leaves
        // the popup's city list as it was.
        List<String> list = new ArrayList<>();
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                list.add(cities.get(i).getName());
            }
            diquPopuWindow.setCites(list);
        }

    }

    @Override
    public void getDistrictsResult(List<DistrictResponse> districts) {

        List<String> list = new ArrayList<>();
        if (districts != null && districts.size() > 0) {
            for (int i = 0; i < districts.size(); i++) {
                list.add(districts.get(i).getName());
            }
            diquPopuWindow.setDistricts(list);
        }
    }

    @Override
    public void setMsg(String msg) {
        // Any message routed here is shown and then closes the screen.
        ToastUtils.showShortToast(msg);
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Presenter subscriptions that use this transformer end at onStop, so results that arrive
        // after the screen stops are dropped.
        return bindUntilEvent(ActivityEvent.STOP);
    }


    /**
     * Handles all six bound views. ev_xxaddress and cb_moren have no case, so clicking them only
     * does the widget's own behaviour, and the checkbox state is read later in requestSave.
     */
    @OnClick({R.id.ev_xxaddress, R.id.cb_moren, R.id.tv_save, R.id.tv_diqu, R.id.ctv_identify, R.id.ctv_clear})
    public void onViewClicked(View v) {
        String name;
        String phone;
        String xxaddress;
        switch (v.getId()) {
            case R.id.ctv_clear://清除文本框

                if (etCopyAddress == null)
                    return;
                etCopyAddress.setText("");
                break;
            case R.id.ctv_identify://一键识别
                if (etCopyAddress == null)
                    return;
                // An empty or whitespace-only paste returns before the keyboard is hidden.
                String srtCopyAddress = etCopyAddress.getText().toString().trim();
                if (StringUtils.isEmpty(srtCopyAddress))
                    return;
                KeyboardUtils.hideKeyboard(this);
                // The request goes out only when isFastClick returns true.
                if (FastClickHelper.isFastClick()) {
                    // Removes each CR and LF so multi-line pasted text is sent as one line:
                    // "a\r\nb" becomes "ab".
                    srtCopyAddress = srtCopyAddress.replaceAll("\r|\n", "");
                    getPresenter().requestIdentifyAddress(srtCopyAddress, true, false);
                }

                break;

            case R.id.tv_diqu:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                // Each tap builds a new popup and replaces the reference. Its callback stores the
                // three parts, rebuilds the label with "/" and dismisses the window.
                diquPopuWindow=new DiquPopuWindow(this, (window, province, city, district) -> {
                    tvDiqu.setText(province+"/"+city+"/"+district);
                    mProvince=province;
                    mCity=city;
                    mDistrict=district;
                    window.dismiss();
                });
                break;
            case R.id.tv_save:
                name = evName.getText().toString().trim();
                phone = evPhone.getText().toString().trim();
                xxaddress = evXxaddress.getText().toString().trim();
                // getHintMsg returns a non-empty message for invalid input; an empty result means
                // the trimmed values may be saved.
                String tipMesg = getPresenter().getHintMsg(name, phone, mProvince, mCity, mDistrict, xxaddress);
                if (!StringUtils.isEmpty(tipMesg)) {
                    ToastUtils.showShortToast(tipMesg);
                    return;
                }
                // Line breaks are stripped only after validation, so the checked text can differ
                // from the text that is sent.
                name = name.replaceAll("\r|\n", "");
                xxaddress = xxaddress.replaceAll("\r|\n", "");
                requestSave(name, phone, xxaddress);

                break;


        }
    }

    private void requestSave(String name, String phone, String xxaddress) {
        default_yn = cbMoren.isChecked();
        HashMap<String, Object> map = new HashMap<>();
        if (addressGuanliResponse != null) {
            map.put("id", "" + addressGuanliResponse.getId());
        }
        // Sent as an empty string on every request.
        map.put("user_id", "");
        map.put("province", mProvince);
        map.put("city", mCity);
        map.put("district", mDistrict);
        map.put("detail", StringEscapeUtils.escapeJava(xxaddress));
        map.put("phone", phone);
        map.put("name", StringEscapeUtils.escapeJava(name));
        map.put("default", default_yn);
        if (addressGuanliResponse != null)
            getPresenter().updateAddress(map, false, false);
        else
            getPresenter().addAddress(map, false, false);
    }

    /**
     * The onButtonClicked branch validates like tv_save and saves, or shows the hint and keeps the
     * screen open. The onCancelDialog branch closes the screen without saving.
     */
    private void showCancelDialog() {
        DialogUtils.btnDialog(this, true, "", "是否保存本次编辑结果", "不保存", "保存", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object o) {
                dialog.dismiss();
                String name;
                String phone;
                String xxaddress;
                name = evName.getText().toString().trim();
                phone = evPhone.getText().toString().trim();
                tvDiqu.getText().toString().trim();
                xxaddress = evXxaddress.getText().toString().trim();
               String hint_msg= getPresenter().getHintMsg(name, phone, mProvince, mCity, mDistrict, xxaddress);
                if(StringUtils.isEmpty(hint_msg))
                  requestSave(name, phone, xxaddress);
                else
                ToastUtils.showShortToast(hint_msg);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object o) {
                dialog.dismiss();
                finish();
            }
        });
    }

    // Leave directly only when a new address has no input; otherwise ask whether to save
    @Override
    public void onBackPressed() {
        // Edit mode always prompts, even with no changes. In add mode the untrimmed text is
        // checked, so a field holding only spaces counts as input. The region and checkbox are not
        // checked, so choosing only a region still exits directly.
        if (addressGuanliResponse == null) {
            String name = evName.getText().toString();
            String phone = evPhone.getText().toString();
            String xxaddress = evXxaddress.getText().toString();
            String copyaddress = etCopyAddress.getText().toString();
            if (StringUtils.isEmpty(name) && StringUtils.isEmpty(phone) && StringUtils.isEmpty(xxaddress) && StringUtils.isEmpty(copyaddress))
            super.onBackPressed();
            else
                showCancelDialog();
        }else
            showCancelDialog();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. The popup is dismissed only if tv_diqu was ever tapped, so
        // no popup window outlives the activity.
        KeyboardUtils.fixSoftInputLeaks(this);
        if (diquPopuWindow != null)
            diquPopuWindow.dismiss();
        super.onDestroy();
    }
}
