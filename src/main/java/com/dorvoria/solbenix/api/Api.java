/*
 * Lazily creates one shared ApiService from RetrofitManager; the volatile field and second null
 * check inside the lock stop two threads creating it twice.
 */
package com.dorvoria.solbenix.api;

import com.dorvoria.baselibs.http.RetrofitManager;

public class Api {
    private static volatile ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) apiService = RetrofitManager.getInstance().create(ApiService.class);
            }
        }
        return apiService;
    }
}
