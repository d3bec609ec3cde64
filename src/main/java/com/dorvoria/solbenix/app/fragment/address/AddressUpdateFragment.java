/*
 * Lets the user add a new address or edit an existing one. The second argument is an address id.
 * When it is non-empty, the view loads that address from the server and fills the form, and saving
 * sends an update; otherwise the form starts empty and saving sends an add. The region fields are
 * set either from the loaded address or from the picker dialog, and save checks them together with
 * the name, phone and detail text before building the request. Each request's success callback
 * dismisses the shared progress dialog, shows a toast and finishes the activity.
 */
package com.dorvoria.solbenix.app.fragment.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.User_addressAddRequest;
import com.dorvoria.api.request.User_addressGetRequest;
import com.dorvoria.api.request.User_addressUpdateRequest;
import com.dorvoria.api.response.User_addressGetResponse;
import com.dorvoria.api.table.User_addressTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.AddressDialogFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import org.json.JSONObject;

public class AddressUpdateFragment extends BaseAppFragment {

    /**
     * Kept in a field so the listener set after show is attached to the same picker instance.
     */
    AddressDialogFragment addressDialogFragment;
    /**
     * The three region names and their ids are filled together, by initUI from the server or by
     * the picker callback; save rejects the form while any of the ids is empty.
     */
    String provice;
    String proviceId;
    String city;
    String cityId;
    String area;
    String areaId;
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.etTel)
    EditText etTel;
    @InjectView(R.id.ivUnchecked)
    ImageView ivUnchecked;
    @InjectView(R.id.ivchecked)
    ImageView ivchecked;
    @InjectView(R.id.llChecked)
    LinearLayout llChecked;
    /**
     * Default-address flag, sent as "1" when true and "0" when false; each change is paired with
     * showing exactly one of the two check icons.
     */
    public boolean isChecked;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.product_detail_top_layout)
    RelativeLayout productDetailTopLayout;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @InjectView(R.id.tvAddressValue)
    TextView tvAddressValue;
    @InjectView(R.id.etAddressDetail)
    EditText etAddress;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam2 drives the whole mode choice: non-empty means edit the address with this id, empty
     * or null means add.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Clears a static flag on PopActivity before creating the fragment, so every call changes that
     * shared setting as a side effect, before the fragment is even attached.
     */
    public static AddressUpdateFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        AddressUpdateFragment fragment = new AddressUpdateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance; both params then
        // stay null, which the empty checks treat as add mode.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_address_add, container, false);
        // Views must be injected before the title and check icons below are touched, or those
        // fields would still be null.
        ButterKnife.inject(this, view);
        if (!TextUtils.isEmpty(mParam2))
            topMenuTextTitle.setText("编辑地址");
        else
            topMenuTextTitle.setText("添加新地址");
        // myProgressDialog and apiClient are inherited from the base fragment; the dialog stays up
        // until the load callback dismisses it.
        if (!TextUtils.isEmpty(mParam2)) {
            myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
            myProgressDialog.show();
            User_addressGetRequest request = new User_addressGetRequest();
            request.id = mParam2;
            apiClient.doUser_addressGet(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    // The reply can arrive after the user has left, so nothing else runs once the
                    // activity is gone or finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    User_addressGetResponse r = new User_addressGetResponse(response);
                    initUI(r);
                }
            });
        } else {
            // In add mode the address starts as not default, with only the unchecked icon shown.
            isChecked = false;
            ivUnchecked.setVisibility(View.VISIBLE);
            ivchecked.setVisibility(View.GONE);
        }
        return view;

    }

    private void initUI(User_addressGetResponse r) {

        proviceId = r.data.user_address.province_id;
        provice = r.data.user_address.province;
        cityId = r.data.user_address.city_id;
        city = r.data.user_address.city;
        areaId = r.data.user_address.area_id;
        area = r.data.user_address.area;
        // The names are joined with no separator: province "P", city "C" and area "A" display as
        // "PCA", the same format the picker callback uses.
        tvAddressValue.setText(r.data.user_address.province + r.data.user_address.city + r.data.user_address.area);
        if (!TextUtils.isEmpty(r.data.user_address.name)){
            etName.setText(r.data.user_address.name);
            // Moves the cursor to the end of the loaded name so that typing appends to it.
            etName.setSelection(r.data.user_address.name.length());
        }


        if (!TextUtils.isEmpty(r.data.user_address.address))
            etAddress.setText(r.data.user_address.address);
        if (!TextUtils.isEmpty(r.data.user_address.tele))
            etTel.setText(r.data.user_address.tele);
        // "0" means not default and any other non-empty value means default; an empty or missing
        // value leaves the flag and icons unchanged.
        if (!TextUtils.isEmpty(r.data.user_address.is_default)) {
            if (r.data.user_address.is_default.equals("0")) {
                isChecked = false;
                ivUnchecked.setVisibility(View.VISIBLE);
                ivchecked.setVisibility(View.GONE);
            } else {
                isChecked = true;
                ivUnchecked.setVisibility(View.GONE);
                ivchecked.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the injector's reset, so nothing here may use
        // them once the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.llChecked, R.id.llSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.llChecked:
                // Flips the flag, then shows the icon that matches the new state, so the icons and
                // the flag stay in step.
                isChecked = !isChecked;
                if (!isChecked) {
                    ivUnchecked.setVisibility(View.VISIBLE);
                    ivchecked.setVisibility(View.GONE);
                } else {
                    ivUnchecked.setVisibility(View.GONE);
                    ivchecked.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows one toast and stops: name, phone, province
     * id, then all region ids together with the detail text. Trimmed input is what counts, so a
     * name of "   " fails the first check. The phone check only tests for non-empty text. Once
     * every check passes, the progress dialog is shown and either an update carrying the id or an
     * add request is sent.
     */
    public void save() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请填写收货人姓名", "0");
            return;
        }
        if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");

            return;
        }
        if (TextUtils.isEmpty(proviceId)) {
            ToastView.showMessage(getActivity(), "请选择城市", "0");
            return;
        }
        if (TextUtils.isEmpty(proviceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(areaId) || TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请填写地址", "0");
            return;
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        // Both branches fill the same table fields; only the update request carries the id from
        // mParam2.
        if (!TextUtils.isEmpty(mParam2)) {
            User_addressUpdateRequest request = new User_addressUpdateRequest();
            request.data = new User_addressTable();
            request.id = mParam2;
            request.data.province = provice;
            request.data.city = city;
            request.data.area = area;
            request.data.province_id = proviceId;
            request.data.city_id = cityId;
            request.data.area_id = areaId;
            request.data.address = etAddress.getText().toString().trim();
            request.data.name = etName.getText().toString().trim();
            request.data.tele = etTel.getText().toString().trim();
            request.data.is_default = isChecked ? "1" : "0";
            apiClient.doUser_addressUpdate(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    // The activity may already be gone when the reply comes; in that case the
                    // callback returns without a toast or finish.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    ToastView.showMessage(getActivity(), "编辑成功", "0");
                    // Finishing the activity closes the form and returns to the screen that opened
                    // it.
                    getActivity().finish();

                }
            });
        } else {
            User_addressAddRequest request = new User_addressAddRequest();
            request.data = new User_addressTable();

            request.data.province_id = proviceId;
            request.data.city_id = cityId;
            request.data.area_id = areaId;
            request.data.province = provice;
            request.data.city = city;
            request.data.area = area;
            request.data.address = etAddress.getText().toString().trim();
            request.data.name = etName.getText().toString().trim();
            request.data.tele = etTel.getText().toString().trim();
            request.data.is_default = isChecked ? "1" : "0";
            apiClient.doUser_addressAdd(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    // Same guard as the update path: nothing runs once the activity is gone or
                    // finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    ToastView.showMessage(getActivity(), "新建成功", "0");
                    getActivity().finish();
                }
            });
        }

    }

    /**
     * Opens the region picker and copies the chosen province, city and area, with their ids, into
     * this fragment's fields; adcode is not kept. The picker is shown through the activity's
     * platform FragmentManager under the tag "address". Its listener is attached right after show,
     * before any item can be picked.
     */
    @OnClick(R.id.rlAddress)
    public void onViewClicked() {
        addressDialogFragment = AddressDialogFragment.newInstance(null, null);
        addressDialogFragment.show(getActivity().getFragmentManager(), "address");
        addressDialogFragment.setOnItemClickListener(new AddressDialogFragment.OnItemClickListener() {
            @Override
            public void clickItem(String provice, String city, String area, String adcode, String proviceId, String cityId, String areaId) {
                // Overwrites any region loaded earlier, so save sends the newly picked one.
                AddressUpdateFragment.this.proviceId = proviceId;
                AddressUpdateFragment.this.cityId = cityId;
                AddressUpdateFragment.this.areaId = areaId;
                AddressUpdateFragment.this.provice = provice;
                AddressUpdateFragment.this.city = city;
                AddressUpdateFragment.this.area = area;
                tvAddressValue.setText(AddressUpdateFragment.this.provice + AddressUpdateFragment.this.city + AddressUpdateFragment.this.area);
            }
        });
    }
}
