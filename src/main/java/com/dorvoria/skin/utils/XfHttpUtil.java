/*
 * Sends skin-test report requests through an XfHttpUtils instance whose host is read from a system
 * property, with a fixed default when the property is unset. Every request starts from default
 * headers: a Bearer Authorization built from the token cached by CacheHelper, and a multipart
 * Content-Type with a random boundary. postAnalysis uploads photo files together with id and
 * location query values. getShare fetches a report's share data. getUpgrade stores the suggestion
 * data as JSON in XfSPUtils under "upgradeBean". The remove methods pass call cancellation on to
 * XfHttpUtils.
 */
package com.dorvoria.skin.utils;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.skin.bean.AnalyticalPhotoBean;
import com.dorvoria.skin.bean.SkinUpgradeBean;
import com.dorvoria.skin.http.XfHttpUtils;
import com.dorvoria.skin.http.bean.XfBaseHttpBean;
import com.dorvoria.skin.http.bean.XfHttpError;
import com.dorvoria.skin.http.bean.XfHttpRequestBean;
import com.dorvoria.skin.http.listeners.XfHttpRequestListener;

import java.util.ArrayList;
import java.util.UUID;

public class XfHttpUtil {
	
	
	/**
	 * A new list is built on each call, so every request gets its own UUID boundary and the token
	 * current at that moment.
	 */
	private static ArrayList<XfHttpRequestBean> getDefault(){
		ArrayList<XfHttpRequestBean> httpParams = new ArrayList<>();
		String token = CacheHelper.getInstance().getToken();
		// If the cached token is null, StringBuffer appends the text "null", giving "Bearer null".
		StringBuffer tokenBuffer = new StringBuffer("Bearer ").append(token);
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_HEADER, "Authorization", tokenBuffer.toString()));
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_HEADER, "Content-Type", "multipart/form-data; boundary=--" + UUID.randomUUID().toString()));
		return httpParams;
	}
	
	private static XfHttpUtils getHttpUtils(){
		String url = System.getProperty("solbenix.api.host.skin", "https://api.skin-service.example/");
		return XfHttpUtils.getInstance(url, null, new ArrayMap<>(),false);
	}
	
	public static <T> String postAnalysis(String uid, String devid, String rid, ArrayList<AnalyticalPhotoBean> bitmaps, XfHttpRequestListener<T> requestListener, Class... cls){
		
		ArrayList<XfHttpRequestBean> httpParams = (ArrayList<XfHttpRequestBean>) getDefault().clone();
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_QUERY, "candidate_id", uid));
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_QUERY, "report_id", rid));
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_QUERY, "device_id", devid));
		// lng and lat are read as floats from XfSPUtils preferences, not taken from parameters.
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_QUERY, "lng", XfSPUtils.getInstance().getFloat("lng")));
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_QUERY, "lat", XfSPUtils.getInstance().getFloat("lat")));
		for (int i = 0; i < bitmaps.size(); i++) {
			// One part is added per photo in list order. The part name embeds a filename attribute
			// after the field name files, and the value is the photo's path.
			httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_PART, "files\"; filename=\"" + bitmaps.get(i).name, bitmaps.get(i).path, "multipart/form-data"));
		}
		return getHttpUtils().postMethod("product/v2/skin_test_report", httpParams, requestListener, cls);
	}
	
	
	public static <T> String getShare(String rid, XfHttpRequestListener<T> requestListener, Class... cls){
		
		ArrayList<XfHttpRequestBean> httpParams = (ArrayList<XfHttpRequestBean>) getDefault().clone();
		// user_id is always sent as an empty string.
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_QUERY, "user_id", "" ));
		httpParams.add(new XfHttpRequestBean(XfHttpRequestBean.RequestType.TYPE_QUERY, "id", rid ));
		return getHttpUtils().getMethod("product/v2/skin_test_report/share", httpParams, requestListener, cls);
	}
	
	public static void getUpgrade(){
		
		ArrayList<XfHttpRequestBean> httpParams = (ArrayList<XfHttpRequestBean>) getDefault().clone();
		
		// The response is parsed as XfBaseHttpBean with SkinUpgradeBean as its data type, matching
		// the classes passed last.
		getHttpUtils().getMethod("product/v2/skin_test_suggestion", httpParams, new XfHttpRequestListener<XfBaseHttpBean<SkinUpgradeBean>>() {
			@Override
			public void onDataSuccess(XfBaseHttpBean<SkinUpgradeBean> data) {
				// Only a non-null code equal to "0000", ignoring case, is stored; every other
				// response is dropped.
				if ((data.code != null)&&("0000".equalsIgnoreCase(data.code))){
					SkinUpgradeBean skinUpgradeBean = data.data;
					Gson gson = new Gson();
					// Each successful response overwrites the JSON stored earlier.
					XfSPUtils.getInstance().put("upgradeBean", gson.toJson(skinUpgradeBean));
				}
			}
			
			// Failures are ignored, so the last stored suggestion data stays in place.
			@Override
			public void onFailed(XfHttpError error) {
			
			}
		}, XfBaseHttpBean.class, SkinUpgradeBean.class);
	}
	
	public static void removeCall(String key){
		getHttpUtils().removeCall(key);
	}
	
	public static void removeAllCalls(){
		getHttpUtils().removeAllCalls();
	}
}
