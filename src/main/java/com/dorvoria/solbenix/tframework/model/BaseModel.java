/*
 * Base model that keeps a list of BusinessResponse listeners and offers an ajax entry point whose
 * two-argument form forwards to the three-argument one. The listener list is created lazily on the
 * first add, and duplicates are skipped.
 */
package com.dorvoria.solbenix.tframework.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

public class BaseModel implements BusinessResponse {
    protected ArrayList<BusinessResponse> mOnCallbackListeners;
    protected Context mContext;
    protected MockServer ms;

    public BaseModel() {
    }

    public BaseModel(Context context) {
        this.mContext = context;
    }

    public void addResponseListener(BusinessResponse listener) {
        // The list is created on the first add, and later adds skip any listener already present
        // according to equals.
        if (mOnCallbackListeners == null) {
            mOnCallbackListeners = new ArrayList<BusinessResponse>();
            mOnCallbackListeners.add(listener);
        } else {
            if (!this.mOnCallbackListeners.contains(listener)) {
                mOnCallbackListeners.add(listener);
            }
        }
    }

    public void removeResponseListener(BusinessResponse listener) {
        // Does nothing when no listener was ever added or when this listener is not in the list.
        if (mOnCallbackListeners != null) {
            if ( mOnCallbackListeners.contains(listener) ){
                 mOnCallbackListeners.remove(listener);
            }
        }
    }

    protected void ajax(String url, Map<String, String> payload) {
           // The two-argument form always passes false for the string flag.
           ajax(url, payload, false);
    }
    protected void ajax(String url, Map<String, String> payload,
                                boolean string) {

    }

}
