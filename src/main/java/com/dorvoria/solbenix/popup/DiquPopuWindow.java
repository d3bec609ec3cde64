/*
 * A bottom popup for picking a province, then a city, then a district, from lists fetched from the
 * server. Building it inflates the layout, starts the province request and shows the popup at once
 * over the dimmed host window. A tap on a row in the single RecyclerView acts by the stage held in
 * whatDitu. It stores the chosen name, updates the three header TextViews and requests the next
 * level, whose response swaps in a new adapter and advances the stage. A district tap hands all
 * three names to the callback. The context must be an Activity, because dimming and showing both
 * cast it.
 */
package com.dorvoria.solbenix.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.entity.mine.CityReponse;
import com.dorvoria.solbenix.entity.mine.DistrictResponse;
import com.dorvoria.solbenix.entity.mine.ProvinceReponse;
import com.dorvoria.solbenix.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiquPopuWindow extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    private View mPopView;
    /**
     * Receives the final province, city and district; it is called without a null check, so it
     * must be set before a district row is tapped.
     */
    DiquPopuItemOnclick diquPopuItemOnclick;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private RecyclerView recyclerView;
    private ImageView iv_close;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    BaseQuickAdapter mAdapter;
    /**
     * Row TextView tapped last, kept so its colour can be turned back to grey when a different row
     * is tapped.
     */
    TextView hasSelctTv = null;
    /**
     * These three lists hold the names last loaded for each level; the setters replace the
     * reference rather than copying entries.
     */
    private List<String> proviceList = new ArrayList(); //省
    private List<String> cityList = new ArrayList(); //市
    private List<String> districtList = new ArrayList(); //区
    /**
     * Selection stage: 0 shows provinces, 1 cities, 2 districts; it changes only inside the three
     * setters, when a response has arrived.
     */
    private int whatDitu = 0;
    /**
     * Anonymous listeners need this reference to pass the popup itself to the callback, since
     * their own this is the listener.
     */
    private final DiquPopuWindow mDiquPopuWindow;

    public DiquPopuWindow(Context context, DiquPopuItemOnclick diquPopuItemOnclick) {
        super(context);
        mContext = context;
        this.diquPopuItemOnclick = diquPopuItemOnclick;
        mDiquPopuWindow = this;
        // init must run first, because setPopupWindow hands mPopView to setContentView and shows
        // the window.
        init(context);
        setPopupWindow();
        iv_close.setOnClickListener(this);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popu_diqu, null);
        iv_close = mPopView.findViewById(R.id.iv_close);
        tv_province = mPopView.findViewById(R.id.tv_province);
        tv_city = mPopView.findViewById(R.id.tv_city);
        tv_district = mPopView.findViewById(R.id.tv_district);
        recyclerView = mPopView.findViewById(R.id.rv_content);

        addTitle("请选择", "", "");
        //省
        tv_province.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = tv_province.getText().toString();
                // getProvince is asynchronous, so the next line still shows whatever the list
                // holds now; the response later calls setProvinces again with fresh names.
                if (proviceList.isEmpty()) {
                    getProvince();
                }
                setProvinces(proviceList);
                addTitle("请选择", "", "");
            }
        }));
        //市
        tv_city.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to cities works only once a province is chosen, and it reuses the
                // cached cityList without a new request.
                if (!StringUtils.isEmpty(mProvince)) {
                    addTitle(mProvince, "请选择", "");
                    setCites(cityList);
                }
            }
        }));
        // Initial province load; the list stays empty until onNext delivers data.
        getProvince();
    }

    private void setPopupWindow() {
        setContentView(mPopView); //设置View
        setWidth(WindowManager.LayoutParams.MATCH_PARENT); //设置宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //设置高度自适应

        setFocusable(true);
        setAnimationStyle(R.style.bottom_animation);
        setOutsideTouchable(true);
        // Restoring alpha on dismiss undoes the 0.5 dim set below, whether the close button or a
        // touch above the panel closed the popup.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of the inner panel within the root view; an ACTION_UP above it counts
                // as a tap on the area outside the panel. Returning true consumes every touch on
                // the root.
                int tb_homepage_height = mPopView.findViewById(R.id.id_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < tb_homepage_height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Dims the whole host window to half opacity while the popup is shown.
        setBackgroundAlpha(0.5f);

        // Casting to Activity throws ClassCastException for any other kind of context.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void addTitle(String province, String city, String district) {
        tv_province.setText(province);
        tv_city.setText(city);
        tv_district.setText(district);
    }

    /**
     * Each setter records the stage and list and then rebuilds the adapter, so the list that is
     * shown and the stage always change together.
     */
    public void setProvinces(List<String> list) {
        whatDitu = 0;
        proviceList = list;
        initRv(list);
    }

    public void setCites(List<String> list) {
        whatDitu = 1;
        cityList = list;
        initRv(list);
    }

    public void setDistricts(List<String> list) {
        whatDitu = 2;
        districtList = list;
        initRv(list);
    }

    /**
     * A new layout manager and adapter are built on each call, so switching levels redraws the
     * list from the start.
     */
    private void initRv(List<String> list) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(null);
        (mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.popu_diqu_item, list) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_diqu, item);
                TextView tv_textView = helper.getView(R.id.tv_diqu);
                //地区点击事件
                helper.getView(R.id.tv_diqu).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row turns dark; the row tapped before it is greyed further
                        // down.
                        tv_textView.setTextColor(mContext.getResources().getColor(R.color.color_0A0A0A));
                        recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                        // For example, tapping a province at stage 0 sets mProvince, shows the
                        // header as that name, then "请选择", then a blank, and requests its cities.
                        // whatDitu stays 0 until setCites runs, so a tap before the response
                        // arrives picks a province again.
                        switch (whatDitu) {
                            case 0://设置省
                                mProvince = tv_textView.getText().toString();
                                addTitle(mProvince, "请选择", "");
                                getCites(mProvince);
                                break;
                            case 1://设置市
                                mCity = tv_textView.getText().toString();
                                addTitle(mProvince, mCity, "请选择");
                                getDistricts(mProvince, mCity);
                                break;
                            case 2://设置区
                                mDistrict = tv_textView.getText().toString();
                                addTitle(mProvince, mCity, mDistrict);
                                // The popup is not dismissed here; the callback gets the popup so
                                // it can close it.
                                diquPopuItemOnclick.clickItemDistrict(mDiquPopuWindow, mProvince, mCity, mDistrict);
                                break;
                        }
                        // The same view is not greyed when it is tapped again, so it keeps the
                        // dark colour.
                        if (hasSelctTv != null && hasSelctTv != tv_textView) {
                            hasSelctTv.setTextColor(mContext.getResources().getColor(R.color.grey9));
                        }
                        hasSelctTv = helper.getView(R.id.tv_diqu);
                    }
                }));
            }
        }).setOnItemClickListener((adapter, view, position) -> {
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void getProvince() {
        BaseApi.subscribe(mContext, Api.getApiService().getProvinces(),
                new OnResponseListener<BaseResponse<List<ProvinceReponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<ProvinceReponse>> response) {
                        List<String> provinceList = new ArrayList<String>();
                        // Null or empty data leaves the current list and stage unchanged; only a
                        // non-empty list is shown.
                        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                            List<ProvinceReponse> list = response.getData();
                            for (int i = 0; i < list.size(); i++) {
                                provinceList.add(list.get(i).getName());
                            }
                            setProvinces(provinceList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    public void getCites(String name) {
        HashMap<String, String> params = new HashMap<>();
        // Cities are queried by the province name under the key "province".
        params.put("province", name);
        BaseApi.subscribe(mContext, Api.getApiService().getCities(params),
                new OnResponseListener<BaseResponse<List<CityReponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<CityReponse>> response) {
                        List<String> citiesList = new ArrayList<String>();
                        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                            List<CityReponse> list = response.getData();
                            for (int i = 0; i < list.size(); i++) {
                                citiesList.add(list.get(i).getName());
                            }
                            setCites(citiesList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the header goes back to the first prompt; the list on
                        // screen and whatDitu are unchanged.
                        addTitle("请选择", "", "");
                    }
                });
    }

    public void getDistricts(String provinceName, String cityName) {
        HashMap<String, String> params = new HashMap<>();
        // Districts need both names, sent as "province" and "city".
        params.put("province", provinceName);
        params.put("city", cityName);
        BaseApi.subscribe(mContext, Api.getApiService().getDistricts(params),
                new OnResponseListener<BaseResponse<List<DistrictResponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<DistrictResponse>> response) {
                        List<String> districtList = new ArrayList<String>();
                        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                            List<DistrictResponse> list = response.getData();
                            for (int i = 0; i < list.size(); i++) {
                                districtList.add(list.get(i).getName());
                            }
                            setDistricts(districtList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Keeps the chosen province in the header and resets the city and district
                        // slots.
                        addTitle(mProvince, "请选择", "");
                    }
                });
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Implemented by the caller to receive the completed selection.
     */
    public interface DiquPopuItemOnclick {
        void clickItemDistrict(DiquPopuWindow diquPopuWindow, String province, String city, String district);
    }

    /**
     * Pager adapter that pairs fragments with editable tab titles.
     */
    class FragAdapterUpTitle extends FragmentPagerAdapter {
        private final ArrayList<String> titles;//页卡标题
        private List<Fragment> fragments;

        public FragAdapterUpTitle(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A title index beyond the list, or a null list, falls back to the superclass default.
            if (titles != null && position < titles.size()) {
                return titles.get(position);
            } else {
                return super.getPageTitle(position);
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void setPageTitle(int po, String newTitle) {
            // Out-of-range positions are ignored; notifyDataSetChanged then lets the pager refresh
            // its titles.
            if (po < 0 || po >= titles.size()) return;
            titles.set(po, newTitle);
            notifyDataSetChanged();
        }
    }
}
