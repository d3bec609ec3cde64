/*
 * Shows a bottom-anchored popup that walks the user through picking a province, then a city, then
 * a district, with each level loaded from the server by the names chosen so far. One RecyclerView
 * is rebuilt for each level, and whatDitu records which level is showing, so an item tap knows
 * which of mProvince, mCity or mDistrict to store and which request to send next. Each server
 * reply is turned into a list of names and handed to setProvinces, setCites or setDistricts, which
 * cache it and rebuild the adapter. The three header TextViews show the picks so far, and a
 * district tap reports the chosen names to the listener.
 */
package com.dorvoria.solbenix.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.CityReponse;
import com.dorvoria.solbenix.entity.mine.DistrictResponse;
import com.dorvoria.solbenix.entity.mine.ProvinceReponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaSelectPopup extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    /**
     * Holds this popup so the anonymous click listeners can hand the popup itself to the callback.
     */
    private final AreaSelectPopup mDiquPopuWindow;
    private View mPopView;
    private ImageView iv_close;
    private TextView tv_province, tv_city, tv_district;
    private RecyclerView recyclerView;
    BaseQuickAdapter mAdapter;
    /**
     * The text view of the most recently tapped item, kept so that it can be greyed out when
     * another item is tapped.
     */
    TextView hasSelctTv = null;
    private String mProvince, mCity, mDistrict;
    private List<String> proviceList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<String> districtList = new ArrayList<>();
    OnAreaSelectItemOnclick diquPopuItemOnclick;
    //判断列表是 省，还是市，还是区
    private int whatDitu = 0;
    /**
     * When it equals 120, a city tap also reports to the listener, passing whatever mDistrict
     * holds at that moment.
     */
    private int type;

    /**
     * The context must be an Activity, because the window is shown on its decor view and dimmed
     * through its attributes. init has to run before setPopupWindow, since that method sets
     * mPopView as the content view. The popup is shown from here, so callers do not show it
     * themselves.
     */
    public AreaSelectPopup(Context context, OnAreaSelectItemOnclick diquPopuItemOnclick) {
        super(context);
        this.mContext = context;
        this.diquPopuItemOnclick = diquPopuItemOnclick;
        this.mDiquPopuWindow = this;
        init(context);
        setPopupWindow();
        iv_close.setOnClickListener(this);
    }

    /**
     * The views are looked up before addTitle and the listeners use them. The province request is
     * sent last.
     */
    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_area_select, null);
        iv_close = mPopView.findViewById(R.id.iv_close);
        tv_province = mPopView.findViewById(R.id.tv_province);
        tv_city = mPopView.findViewById(R.id.tv_city);
        tv_district = mPopView.findViewById(R.id.tv_district);
        recyclerView = mPopView.findViewById(R.id.rv_content);
        addTitle("请选择", "", "");
        // Shows the cached province list again and resets the titles, asking for the provinces
        // again when none have loaded. mCity and mDistrict keep their previous values until the
        // next pick.
        tv_province.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                String textStr = tv_province.getText().toString();
                if (proviceList.isEmpty()) {
                    getProvince();
                }
                setProvinces(proviceList);
                addTitle("请选择", "", "");
            }
        });
        // Goes back to the cached city list for the chosen province. The tap does nothing until a
        // province has been picked.
        tv_city.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                if (!StringUtils.isEmpty(mProvince)) {
                    addTitle(mProvince, "请选择", "");
                    setCites(cityList);
                }

            }
        });
        // The request is asynchronous, so the list only appears once onNext calls setProvinces.
        getProvince();
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.bottom_animation);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Treats the transparent area above the layout with id id_pop_layout as outside the popup.
        // For example, if that view's top is 300 and a finger lifts at y 120, the popup is
        // dismissed. Returning true consumes every touch on the root view.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mPopView.findViewById(R.id.id_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Dims the activity to half opacity while the popup is open; the dismiss listener restores
        // it to 1.
        setBackgroundAlpha(0.5f);
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void addTitle(String province, String city, String district) {
        tv_province.setText(province);
        tv_city.setText(city);
        tv_district.setText(district);
    }

    /**
     * whatDitu is set before the adapter is rebuilt, so taps in the new list go to the matching
     * level. 0 is province, 1 is city and 2 is district.
     */
    public void setProvinces(List<String> diquList) {
        whatDitu = 0;
        proviceList = diquList;
        initRv(diquList);
    }

    public void setCites(List<String> diquList) {
        whatDitu = 1;
        cityList = diquList;
        initRv(diquList);
    }

    public void setDistricts(List<String> diquList) {
        whatDitu = 2;
        districtList = diquList;
        initRv(diquList);
    }

    /**
     * Each call creates a new layout manager and adapter over the given list. The old adapter is
     * detached first. Tap handling is attached inside convert, so the adapter's own item listener
     * below is left empty.
     */
    private void initRv(List<String> diquList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(null);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.popu_diqu_item, diquList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_diqu, item);
                TextView tv_textView = helper.getView(R.id.tv_diqu);
                helper.getView(R.id.tv_diqu).setOnClickListener(new View.OnClickListener() { @Override
                public void onClick(View v) {
                        // The tapped item turns dark and the list background turns white. Further
                        // down, the previous selection turns grey.
                        tv_textView.setTextColor(mContext.getResources().getColor(R.color.color_0A0A0A));
                        recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        switch (whatDitu) {
                            case 0:
                                // A province tap stores the name, resets the city title to the
                                // placeholder and requests that province's cities.
                                mProvince = tv_textView.getText().toString();
                                addTitle(mProvince, "请选择", "");
                                getCites(mProvince);
                                break;
                            case 1:
                                // A city tap stores the name and requests districts for the
                                // province and city pair.
                                mCity = tv_textView.getText().toString();
                                addTitle(mProvince, mCity, "请选择");
                                getDistricts(mProvince, mCity);
                                if (type == 120) {
                                    diquPopuItemOnclick.clickItemDistrict(mDiquPopuWindow, mProvince, mCity, mDistrict);
                                }

                                break;
                            case 2:
                                // A district tap completes the triple and passes the popup to the
                                // listener. Nothing here dismisses the popup.
                                mDistrict = tv_textView.getText().toString();
                                addTitle(mProvince, mCity, mDistrict);
                                diquPopuItemOnclick.clickItemDistrict(mDiquPopuWindow, mProvince, mCity, mDistrict);
                                break;
                        }

                        // The check on the same view stops the current selection from being greyed
                        // straight after it was highlighted.
                        if (hasSelctTv != null && hasSelctTv != tv_textView) {
                            hasSelctTv.setTextColor(mContext.getResources().getColor(R.color.grey9));
                        }
                        hasSelctTv = helper.getView(R.id.tv_diqu);
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the close icon registers this listener.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Maps each province entity to its name. A null response, null data or an empty list leaves
     * the current list on screen, and errors are ignored.
     */
    public void getProvince() {
        Api.getApiService().getProvinces().compose(SchedulerHelper.getScheduler()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<ProvinceReponse>>>() {
            @Override
            public void onNext(BaseResponse<List<ProvinceReponse>> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.getData() != null) {
                        if (!baseResponse.getData().isEmpty()) {
                            List<String> betPeriodItemList = new ArrayList<>();
                            List<ProvinceReponse> list = baseResponse.getData();
                            for (int i = 0; i < list.size(); i++) {
                                betPeriodItemList.add(list.get(i).getName());
                            }
                            setProvinces(betPeriodItemList);
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        }));
    }

    /**
     * The province name is sent as the "province" parameter. Empty or null data leaves the
     * province list showing, with whatDitu still 0.
     */
    public void getCites(String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("province", name);
        Api.getApiService().getCities(params).compose(SchedulerHelper.getScheduler()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<CityReponse>>>() {
            @Override
            public void onNext(BaseResponse<List<CityReponse>> baseResponse) {
                List<String> betPeriodItemList = new ArrayList<>();
                if (baseResponse != null) {
                    if (baseResponse.getData() != null) {
                        if (!baseResponse.getData().isEmpty()) {
                            List<CityReponse> list = baseResponse.getData();
                            for (int i = 0; i < list.size(); i++) {
                                betPeriodItemList.add(list.get(i).getName());
                            }
                            setCites(betPeriodItemList);
                        }
                    }
                }
            }

            // On failure only the titles are reset to the placeholder; mProvince and the cached
            // lists keep their values.
            @Override
            public void onError(ApiException e) {
                addTitle("请选择", "", "");
            }
        }));
    }

    /**
     * Sends the province and city pair. An empty reply leaves the city list and level unchanged.
     */
    public void getDistricts(String province, String city) {
        HashMap<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        Api.getApiService().getDistricts(params).compose(SchedulerHelper.getScheduler()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<DistrictResponse>>>() {
            @Override
            public void onNext(BaseResponse<List<DistrictResponse>> baseResponse) {
                List<String> betPeriodItemList = new ArrayList<>();
                if (baseResponse != null) {
                    if (baseResponse.getData() != null) {
                        if (!baseResponse.getData().isEmpty()) {
                            List<DistrictResponse> list = baseResponse.getData();
                            for (int i = 0; i < list.size(); i++) {
                                betPeriodItemList.add(list.get(i).getName());
                            }
                            setDistricts(betPeriodItemList);
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the province title is kept and the city title is reset to the
                // placeholder.
                addTitle(mProvince, "请选择", "");
            }
        }));
    }

    /**
     * Changes the alpha of the activity's window. 0.5 dims it while the popup is open, and 1
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Receives the popup along with the chosen province, city and district names.
     */
    public interface OnAreaSelectItemOnclick {
        void clickItemDistrict(AreaSelectPopup myDiquPopupWindow, String province, String city, String district);
    }


}
