/*
 * A clickable text span that opens its url in the in-app web screen, with external_links set to
 * true.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.WebActivity;

public class CustomClickableSpan extends ClickableSpan {
    private String mUrl;
    private Context mContext;
    public CustomClickableSpan(Context context,String url){
        mContext=context;
        this.mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        toWebActivity(mUrl);
    }

    /**
     * The intent is built with the app-wide context from Utils, but it is started from the context
     * given to the constructor.
     */
    private void toWebActivity(String url){
        Intent mIntent = new Intent(Utils.getContext(), WebActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("external_links", true);
        mContext.startActivity(mIntent);
    }

}
