/*
 * Shows a bottom-anchored dialog for picking a three-level address (province, city, area) from
 * lists fetched from the server. onCreateView binds the views, then builds three empty lists with
 * their adapters, then the ApiClient, then the item-click handlers, and finally requests the top
 * level with pid "0". Tapping a province fetches its cities, tapping a city fetches its areas, and
 * each reply refills the matching list and shows only that ListView. The rows above the lists let
 * the user step back to an earlier level, which clears the deeper choices. Save checks that all
 * three ids are set, then dismisses and hands the names and ids to the registered
 * OnItemClickListener.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.CityListsRequest;
import com.dorvoria.api.response.CityListsResponse;
import com.dorvoria.api.table.CityTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.address.LVAddressSelectListAdapter;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressDialogFragment extends DialogFragment {

    /**
     * Receives the final selection when Save succeeds; this class passes null for detail.
     */
    public interface OnItemClickListener {
        void clickItem(String provice, String city, String area, String detail, String proviceId, String cityId, String areaId);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.llClose)
    LinearLayout llClose;
    @InjectView(R.id.tvProvice)
    TextView tvProvice;
    @InjectView(R.id.viewProvince)
    View viewProvince;
    @InjectView(R.id.llProvice)
    LinearLayout llProvice;
    @InjectView(R.id.tvCity)
    TextView tvCity;
    @InjectView(R.id.viewCity)
    View viewCity;
    @InjectView(R.id.llCity)
    LinearLayout llCity;
    @InjectView(R.id.tvArea)
    TextView tvArea;
    @InjectView(R.id.viewArea)
    View viewArea;
    @InjectView(R.id.llArea)
    LinearLayout llArea;
    @InjectView(R.id.tvSave)
    TextView tvSave;
    @InjectView(R.id.lvProvice)
    ListView lvProvice;
    @InjectView(R.id.lvCity)
    ListView lvCity;
    @InjectView(R.id.lvArea)
    ListView lvArea;

    private String mParam1;
    private String mParam2;

    /**
     * Stays null until setOnItemClickListener is called; Save then dismisses without reporting the
     * choice.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Each list is handed to its adapter by reference, so the code refills it in place with clear
     * and addAll and then calls notifyDataSetChanged instead of assigning a new list.
     */
    ArrayList<CityTable> provinceList;
    LVAddressSelectListAdapter provinceListAdapter;

    ArrayList<CityTable> cityList;
    LVAddressSelectListAdapter cityListAdapter;

    ArrayList<CityTable> areaList;
    LVAddressSelectListAdapter areaListAdapter;

    CityListsRequest cityListsRequest;
    ApiClient apiClient;

    /**
     * Holds the parsed reply of whichever level request finished most recently.
     */
    CityListsResponse cityListsResponse;

    /**
     * Current selection. The ids are what Save validates, and the names are what it forwards.
     * Stepping back through the rows clears the deeper city and area fields.
     */
    String proviceId;
    String provice;
    String cityId;
    String city;
    String areaId;
    String area;

    public AddressDialogFragment() {
    }

    /**
     * Stores both strings in the arguments bundle so they survive re-creation; onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static AddressDialogFragment newInstance(String param1, String param2) {
        AddressDialogFragment fragment = new AddressDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog already exists by onStart, so its window can be pinned to the bottom at full
     * width. The changed params take effect only once they are passed back through setAttributes.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;

        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the no-title flag
        // and the BottomDialog theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 绑定布局
        View rootView = inflater.inflate(R.layout.fg_dialog_address_select, null, false);
        // Injection must come before initData, which sets adapters on the injected list views.
        ButterKnife.inject(this, rootView);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Order matters: initData creates the lists and adapters the response callback fills, and
        // initApi creates the apiClient used just below.
        initData();
        initApi();
        initClick();

        cityListsRequest = new CityListsRequest();
        cityListsRequest.pageParams = new PageParamsData();

        // pid "0" asks for the top level (provinces). One page of up to 1000 rows is meant to
        // return the whole level in a single request.
        cityListsRequest.pid = "0";
        cityListsRequest.pageParams.page = "1";
        cityListsRequest.pageParams.perPage = "1000";

        apiClient.doCityLists(cityListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject responseJsonObject) {
                // The reply can arrive after the host activity has gone or is finishing, so the
                // callback drops it.
                if ((getActivity()) == null || (getActivity().isFinishing())) {
                    return;
                }
                cityListsResponse = new CityListsResponse(responseJsonObject);
                provinceList.clear();
                provinceList.addAll(cityListsResponse.data.list);
                provinceListAdapter.notifyDataSetChanged();
            }
        });

        return rootView;
    }

    public void initData() {
        provinceList = new ArrayList<CityTable>();
        provinceListAdapter  = new LVAddressSelectListAdapter(provinceList, getActivity());
        lvProvice.setAdapter(provinceListAdapter);

        cityList = new ArrayList<CityTable>();
        cityListAdapter  = new LVAddressSelectListAdapter(cityList, getActivity());
        lvCity.setAdapter(cityListAdapter);

        areaList = new ArrayList<CityTable>();
        areaListAdapter  = new LVAddressSelectListAdapter(areaList, getActivity());
        lvArea.setAdapter(areaListAdapter);
    }

    /**
     * pid is the id of the tapped parent row. type "0" means the reply holds cities; any other
     * value means areas. For example, tapping a province with id P calls requestCityList(P, "0"),
     * which fills cityList and makes lvCity the only visible list. type must not be null, because
     * equals is called on it.
     */
    public void requestCityList(String pid, final String type) {
        cityListsRequest = new CityListsRequest();
        cityListsRequest.pageParams = new PageParamsData();

        cityListsRequest.pid = pid;
        cityListsRequest.pageParams.page = "1";
        cityListsRequest.pageParams.perPage = "1000";

        apiClient.doCityLists(cityListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject responseJsonObject) {
                if ((getActivity()) == null || (getActivity().isFinishing())) {
                    return;
                }
                cityListsResponse = new CityListsResponse(responseJsonObject);
                if (type.equals("0")) {
                    lvProvice.setVisibility(View.GONE);
                    lvCity.setVisibility(View.VISIBLE);
                    lvArea.setVisibility(View.GONE);
                    cityList.clear();
                    cityList.addAll(cityListsResponse.data.list);
                    // Resetting selectPosition to -1 stops the adapter from highlighting a row
                    // index left over from the previous parent's list.
                    cityListAdapter.selectPosition = -1;
                    cityListAdapter.notifyDataSetChanged();
                } else {
                    lvProvice.setVisibility(View.GONE);
                    lvCity.setVisibility(View.GONE);
                    lvArea.setVisibility(View.VISIBLE);
                    areaList.clear();
                    areaList.addAll(cityListsResponse.data.list);
                    areaListAdapter.selectPosition = -1;
                    areaListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each handler records the choice and updates the labels and rows. The province and city
     * handlers then fetch the next level, while the area handler only records, since area is the
     * last level.
     */
    public void initClick() {
        lvProvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // selectPosition tells the adapter which row to mark, and notifyDataSetChanged
                // redraws the list so the mark moves.
                provinceListAdapter.selectPosition = position;
                provinceListAdapter.notifyDataSetChanged();

                tvProvice.setText(provinceList.get(position).name);
                // A new province makes any earlier city and area choice stale, so both labels go
                // back to the prompt text.
                tvCity.setText("请选择");
                tvArea.setText("请选择");

                // Shows the province and city rows and hides the area row, since no cities are
                // loaded yet. Of the marker views, only viewProvince is hidden.
                llProvice.setVisibility(View.VISIBLE);
                viewProvince.setVisibility(View.GONE);
                llCity.setVisibility(View.VISIBLE);
                viewCity.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.GONE);
                viewArea.setVisibility(View.VISIBLE);

                proviceId = provinceList.get(position).id;
                provice = provinceList.get(position).name;
                requestCityList(provinceList.get(position).id, "0");
            }
        });

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking a city resets only the area label and reveals the area row; the province
                // choice stays.
                cityListAdapter.selectPosition = position;
                cityListAdapter.notifyDataSetChanged();

                tvCity.setText(cityList.get(position).name);
                tvArea.setText("请选择");

                llProvice.setVisibility(View.VISIBLE);
                viewProvince.setVisibility(View.GONE);
                llCity.setVisibility(View.VISIBLE);
                viewCity.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);
                viewArea.setVisibility(View.VISIBLE);

                cityId = cityList.get(position).id;
                city = cityList.get(position).name;
                requestCityList(cityList.get(position).id, "1");
            }
        });

        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Area is the last level, so picking one only records it and updates the label,
                // with no further request.
                areaListAdapter.selectPosition = position;
                areaListAdapter.notifyDataSetChanged();

                tvArea.setText(areaList.get(position).name);

                area = areaList.get(position).name;
                areaId = areaList.get(position).id;
            }
        });
    }

    /**
     * Builds the client whose listener inspects every reply. It returns false for a null reply and
     * for the status values "3", "need_login", "0" and "stock_lack", and true for any other
     * status. A JSONException while reading status or result is printed, and true is returned.
     */
    public void initApi() {
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {
            @Override
            public boolean afterAjaxPost(JSONObject responseJsonObject, String url, boolean success) {
                try {
                    // A null reply is treated as a network failure; the toast is shown only while
                    // the activity is alive and not finishing.
                    if (responseJsonObject == null) {
                        if ((getActivity()) == null) {
                            return false;
                        }
                        if ((getActivity().isFinishing())) {
                            return false;
                        }
                        toast("网络错误，请检查网络设置");
                        return false;
                    }
                    // For status "3" or "need_login", the server's result text is shown and
                    // signOut ends the session.
                    if (responseJsonObject.getString("status").equals("3") || responseJsonObject.getString("status").equals("need_login") ) {
                        if (getActivity() == null) {
                            return false;
                        }
                        toast(responseJsonObject.getString("result"));
                        signOut();
                        return false;
                    } else if (responseJsonObject.getString("status").equals("0") ) {
                        // For status "0", the result text is shown for every URL except those
                        // containing "/user/exist".
                        if (!url.contains("/user/exist")) {
                            toast(responseJsonObject.getString("result"));
                        }
                        return false;
                    } else if (responseJsonObject.getString("status").equals("stock_lack") ) {
                        toast(responseJsonObject.getString("result"));
                        return false;
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void beforeAjaxPost(JSONObject responseJsonObject, String url, boolean success) {

            }

            @Override
            public String getApiUrl() {
                // The base URL comes from a system property, falling back to a built-in default
                // when the property is unset.
                return System.getProperty("solbenix.api.old", "https://android.example/index.php/api");
            }

            @Override
            public String getToken() {
                // The token sent with requests is the session stored in shared preferences.
                return SharedPrefsUtil.getInstance(getActivity()).getSession();
            }
        });
    }

    /**
     * Sets a preference flag and signs the user out. It then posts FinishAllEvent and sets
     * LoginFragment as PopActivity's current fragment before starting PopActivity, and finally
     * finishes the host activity. It needs a live activity, since getActivity() is dereferenced
     * directly.
     */
    public void signOut() {
        SharedPrefsUtil.getInstance(getActivity()).setAppInnerCopyTipFlag("1");
        UserController.getInstance().signout();
        EventBus.getDefault().post(new FinishAllEvent());
        PopActivity.gCurrentFragment = LoginFragment.newInstance(null, null);
        Intent intent = new Intent(getActivity(), PopActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * A message containing the network-error text gets style "2", and any other message, including
     * empty or null, gets style "0". Both are shown centered.
     */
    protected void toast(String message) {
        ToastView toastView = null;
        if (!TextUtils.isEmpty(message) && message.contains("网络错误")) {
            toastView = new ToastView(getActivity(), message, "2");
        } else {
            toastView = new ToastView(getActivity(), message, "0");
        }
        toastView.setGravity(Gravity.CENTER, 0, 0);
        toastView.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is gone, the injected view fields are reset to null.
        ButterKnife.reset(this);
    }

    /**
     * One handler serves all five clickable views, branching on the clicked view's id.
     */
    @OnClick({R.id.llClose, R.id.llProvice, R.id.llCity, R.id.llArea, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llClose:
                dismiss();
                break;
            // Going back to provinces shows only lvProvice and hides the city and area rows. It
            // clears the city and area choice, so Save then reports a missing city until new ones
            // are picked. proviceId is kept.
            case R.id.llProvice:
                lvProvice.setVisibility(View.VISIBLE);
                lvCity.setVisibility(View.GONE);
                lvArea.setVisibility(View.GONE);

                llProvice.setVisibility(View.VISIBLE);
                llCity.setVisibility(View.GONE);
                llArea.setVisibility(View.GONE);

                cityId = null;
                city = "";
                areaId = null;
                area = "";
                break;
            // Going back to cities shows only lvCity and clears only the area choice, keeping the
            // province and city.
            case R.id.llCity:
                lvProvice.setVisibility(View.GONE);
                lvCity.setVisibility(View.VISIBLE);
                lvArea.setVisibility(View.GONE);

                llProvice.setVisibility(View.VISIBLE);
                llCity.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.GONE);

                areaId = null;
                area = "";
                break;
            // Only switches which list is visible; no selection is cleared.
            case R.id.llArea:
                lvProvice.setVisibility(View.GONE);
                lvCity.setVisibility(View.GONE);
                lvArea.setVisibility(View.VISIBLE);

                llProvice.setVisibility(View.VISIBLE);
                llCity.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.VISIBLE);
                break;
            // The checks run in order: province, then city, then area. The first empty id shows
            // its message and stops. For example, with a province chosen but no city, the city
            // message appears. TextUtils.isEmpty treats both null and "" as missing.
            case R.id.tvSave:
                if (TextUtils.isEmpty(proviceId)) {
                    ToastView.showMessage(getActivity(), "请选择省份", "0");
                    return;
                }
                if (TextUtils.isEmpty(cityId)) {
                    ToastView.showMessage(getActivity(), "请选择城市", "0");
                    return;
                }
                if (TextUtils.isEmpty(areaId)) {
                    ToastView.showMessage(getActivity(), "请选择地区", "0");
                    return;
                }
                // The dialog is dismissed first, then the listener gets the names and ids. detail
                // is null.
                dismiss();

                if (onItemClickListener != null) {
                    onItemClickListener.clickItem(provice, city, area, null, proviceId, cityId, areaId);
                }
                break;
        }
    }

    /**
     * Must be called before Save for the selection to be delivered; a later call replaces the
     * earlier listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
