/*
 * Loads a three-level region hierarchy from the server and lets the user pick a province, city and
 * area on three linked wheels inside a dialog. showCitySelect fetches the top-level entries
 * (parent id "0") into provinces and then builds the wheel view. Each wheel change requests the
 * children of the selected entry and refills the next list and wheel. The provinces, cities and
 * areas lists are shared by the wheels, the async callbacks and the confirm handler. That handler
 * reads the current positions, stores names and ids in the public fields, writes the label and
 * notifies the listener.
 */
package com.dorvoria.solbenix.tframework.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.CityListsRequest;
import com.dorvoria.api.response.CityListsResponse;
import com.dorvoria.api.table.CityTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity.OnWheelChangedListener;
import com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity.WheelView;
import com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;
import com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity.adapters.ArrayWheelAdapter;
import com.dorvoria.solbenix.tframework.view.iosdialog.widget.MyAlertDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class ThreeCityListView {
    Activity context;
    ApiClient apiClient;
    /**
     * Wheels for province, city and area, in that order; they are assigned only when
     * getSelectRegionDialog inflates the view.
     */
    WheelView country, cityW, ccity;
    /**
     * Names of the last confirmed selection, set by the confirm button; city and area are "" when
     * their list was empty at that moment.
     */
    public String province, scity, area, selectedValue;
    public String provinceId, scityId, areaId;
    TextView city_text;
    /**
     * Backing lists kept in step with the wheels: item i of a wheel is element i of its list, so
     * the confirm handler can map wheel positions back to names and ids.
     */
    ArrayList<CityTable> provinces = new ArrayList<CityTable>();
    ArrayList<CityTable> cities = new ArrayList<CityTable>();
    ArrayList<CityTable> areas = new ArrayList<CityTable>();
    /**
     * Re-entry guard: set when loading starts and cleared only after the dialog is shown, so
     * repeated taps during loading start no second request.
     */
    boolean isshow = false;
    IOnConfirmClickListener mIOnConfirmClickListener;

    public void setmIOnConfirmClickListener(IOnConfirmClickListener mIOnConfirmClickListener) {
        this.mIOnConfirmClickListener = mIOnConfirmClickListener;
    }

    /**
     * Receives the confirmed selection; completeAddr is the space-separated form, while the label
     * gets the same parts with no separator.
     */
    public interface IOnConfirmClickListener {
        void setOnConfirmClickListener(String province, String city, String zone, String completeAddr,
                                       String provinceId, String scityId, String areaId);
    }

    public ThreeCityListView(Activity context, ApiClient apiClient, TextView city_text) {
        this.context = context;
        this.apiClient = apiClient;
        this.city_text = city_text;
    }

    /**
     * 城市选择器
     */
    public void showCitySelect() {
        if (isshow) return;
        isshow = true;
        final MyProgressDialog myProgressDialog = new MyProgressDialog(context, "加载中");
        myProgressDialog.show();
        CityListsRequest citiesRequest = CityListsRequest.getInstance();
        // Parent id "0" selects the top level; perPage 1000 asks for up to 1000 entries on one
        // page.
        citiesRequest.pid = "0";
        citiesRequest.pageParams = new PageParamsData();
        citiesRequest.pageParams.perPage = "1000";
        apiClient.doCityLists(citiesRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(final JSONObject object) {
                // The provinces come from this second request's response; the first callback's
                // object is not read.
                CityListsRequest citiesRequest = CityListsRequest.getInstance();
                citiesRequest.pid = "0";
                apiClient.doCityLists(citiesRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(final JSONObject object) {
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        // Clearing first drops provinces left from an earlier dialog; this must
                        // happen before getSelectRegionDialog, whose adapter copies the names once
                        // when it is built.
                        provinces.clear();
                        CityListsResponse response = CityListsResponse.getInstance().fromJson(object);
                        provinces.addAll(response.data.list);
                        View view = getSelectRegionDialog();
                        new MyAlertDialog(context).builder().setTitle("选择城市").setView(view).setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringBuffer address_tv = new StringBuffer();
                                // With province A, city B and area C, the listener gets "A B C"
                                // and the label gets "ABC"; with no cities and no areas, the
                                // listener gets "A " and the label gets "A".
                                province = provinces.get(country.getCurrentItem()).name;
                                provinceId = provinces.get(country.getCurrentItem()).id;
                                address_tv.append(provinces.get(country.getCurrentItem()).name);
                                address_tv.append(" ");
                                // If the city list is empty, scity and scityId are set to "" and
                                // no city is added to the text.
                                if (cities.size() != 0) {
                                    scity = cities.get(cityW.getCurrentItem()).name;
                                    scityId = cities.get(cityW.getCurrentItem()).id;
                                    address_tv.append(cities.get(cityW.getCurrentItem()).name);
                                    address_tv.append(" ");
                                } else {
                                    scity = "";
                                    scityId = "";
                                }
                                if (areas.size() != 0) {
                                    area = areas.get(ccity.getCurrentItem()).name;
                                    areaId = areas.get(ccity.getCurrentItem()).id;
                                    address_tv.append(areas.get(ccity.getCurrentItem()).name);
                                } else {
                                    area = "";
                                    areaId = "";
                                }
                                // The parts are joined with no separator.
                                city_text.setText(province + scity + area);
                                if (mIOnConfirmClickListener != null){
                                    mIOnConfirmClickListener.setOnConfirmClickListener(province, scity, area, address_tv.toString(),
                                            provinceId, scityId, areaId);
                                }
                            }
                        }).show();
                        isshow = false;
                    }
                });
            }
        });
    }

    /**
     * 地区选择
     */
    private View getSelectRegionDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.wheelcity_cities_layout, null);
        country = (WheelView) view.findViewById(R.id.wheelcity_country);
        country.setVisibleItems(3);
        CountryAdapter countryAdapter = new CountryAdapter(context);
        countryAdapter.setTextColor(context.getResources().getColor(R.color.bg_Main4));
        // The adapter was created after provinces was filled, so the province wheel shows the
        // names loaded above.
        country.setViewAdapter(countryAdapter);
        cityW = (WheelView) view.findViewById(R.id.wheelcity_city);
        cityW.setVisibleItems(3);
        // Requests the cities of province 0; the city wheel stays empty until that response
        // arrives, and its callback then loads the areas of the first city.
        updateCities(cityW, 0);

        ccity = (WheelView) view.findViewById(R.id.wheelcity_ccity);
        ccity.setVisibleItems(3);

        // 为country设置监听器
        country.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities(cityW, newValue);
            }
        });
        // 为cityW设置监听器
        cityW.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updatecCities(ccity, newValue);
            }
        });
        ccity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });

        // The city and area wheels are set to position 1 while their data may still be loading;
        // the update callbacks reset them to 0 once data arrives.
        country.setCurrentItem(0);
        cityW.setCurrentItem(1);
        ccity.setCurrentItem(1);
        return view;
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities(final WheelView city, final int index) {
        CityListsRequest request = CityListsRequest.getInstance();
        // Precondition: index must be a valid position in provinces, otherwise get throws.
        request.pid = provinces.get(index).id;
        apiClient.doCityLists(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // Drops a late response if the province wheel has moved since the request. For
                // example, a request made for province 2 is ignored when the wheel is now at 5, so
                // only the current province's cities fill the list.
                if (country.getCurrentItem() != index) return;
                cities.clear();
                // Areas are cleared as well because they belonged to the previous city; if the new
                // city list is empty, both stay empty and confirm reports "" for city and area.
                areas.clear();
                CityListsResponse response = CityListsResponse.getInstance().fromJson(object);
                cities.addAll(response.data.list);
                String[] cityArr = new String[cities.size()];
                for (int i = 0; i < cities.size(); i++) {
                    cityArr[i] = cities.get(i).name;
                }
                ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, cityArr);
                adapter.setTextSize(18);
                adapter.setTextColor(context.getResources().getColor(R.color.actionsheet_gray));
                city.setViewAdapter(adapter);
                city.setCurrentItem(0);
                // Areas of the first city are fetched only when at least one city exists; with
                // none, cities.get(0) in updatecCities would throw.
                if (cities.size() != 0) updatecCities(ccity, 0);
            }
        });
    }

    /**
     * 根据当前的市，更新县WheelView的信息
     */
    private void updatecCities(final WheelView city, int index) {
        // Clearing at once means a confirm made while this request is pending reports an empty
        // area rather than one from the previous city.
        areas.clear();
        CityListsRequest request = CityListsRequest.getInstance();
        // Precondition: index must be within cities. The parent is captured so the callback can
        // check that it still matches the wheel.
        final CityTable parent = cities.get(index);
        request.pid = parent.id;
        apiClient.doCityLists(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // The captured parent must still sit at the city wheel's current position;
                // otherwise the response belongs to a city that is no longer selected and is
                // dropped.
                if (cities.indexOf(parent) != cityW.getCurrentItem()) return;
                // Cleared again so that two accepted responses for the same city, for example
                // after moving away and back, do not append its areas twice.
                areas.clear();
                CityListsResponse response = CityListsResponse.getInstance().fromJson(object);
                areas.addAll(response.data.list);
                String[] cityArr = new String[areas.size()];
                for (int i = 0; i < areas.size(); i++) {
                    cityArr[i] = areas.get(i).name;
                }
                ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, cityArr);
                adapter.setTextSize(18);
                adapter.setTextColor(context.getResources().getColor(R.color.actionsheet_gray));
                city.setViewAdapter(adapter);
                city.setCurrentItem(0);
            }
        });
    }

    /**
     * 省份的adapter
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {

        /**
         * Snapshot of the province names taken when the adapter is built; later changes to
         * provinces do not reach the wheel.
         */
        private String countries[];

        protected CountryAdapter(Context context) {
            // Each province row uses this item layout, and setItemTextResource names the TextView
            // inside it that receives getItemText.
            super(context, R.layout.wheelcity_country_layout, 0);
            setItemTextResource(R.id.wheelcity_country_name);
            countries = new String[provinces.size()];
            for (int i = 0; i < provinces.size(); i++) {
                countries[i] = provinces.get(i).name;
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // The count comes from the snapshot, so it matches the names array even if provinces
            // changes later.
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }
    }
}
