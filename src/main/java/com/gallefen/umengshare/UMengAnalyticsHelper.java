/*
 * Forwards activity lifecycle and page timing to MobclickAgent through one shared helper.
 * getInstance rebinds the stored activity on each call, so onResume and onPause report against the
 * activity last passed in.
 */
package com.gallefen.umengshare;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class UMengAnalyticsHelper {

    public static UMengAnalyticsHelper instance;

    /**
     * A single instance is kept. Each call returns that instance, now bound to the given
     * activity.
     */
    public static UMengAnalyticsHelper getInstance(Activity activity){
        if(instance == null){
            instance = new UMengAnalyticsHelper(activity);
        }
        instance.activity = activity;
        return instance;
    }

    private Activity activity;
    public UMengAnalyticsHelper(Activity activity){
        this.activity = activity;
    }

    public void onResume(){
        onResume(null);
    }
    /**
     * With a page name, the page start is recorded before the session resume; without one only the
     * resume is reported.
     */
    public void onResume(String page){
        if(page != null)
            MobclickAgent.onPageStart(page);
        MobclickAgent.onResume(activity);
    }
    public void onPause(){
        onPause(null);
    }
    /**
     * Mirrors onResume: the page end is recorded first when a name is given, then the pause.
     */
    public void onPause(String page){
        if(page != null)
            MobclickAgent.onPageEnd(page);
        MobclickAgent.onPause(activity);
    }
    public void start(){

    }

}
