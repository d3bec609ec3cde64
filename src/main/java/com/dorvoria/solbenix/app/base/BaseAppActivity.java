package com.dorvoria.solbenix.app.base;

import android.content.BroadcastReceiver;

import androidx.fragment.app.FragmentActivity;

import com.dorvoria.solbenix.app.dialog.TipDialog;

/**
 * Base of the old generation's activities: the tip dialog a subclass may show, the local
 * broadcast receiver it may register, and whether it hosts the login page.
 */
public class BaseAppActivity extends FragmentActivity {
    public TipDialog tipDialog;
    protected BroadcastReceiver mMessageReceiver;
    public boolean isLoginPage;
}
