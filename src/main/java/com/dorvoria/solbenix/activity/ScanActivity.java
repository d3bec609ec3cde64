package com.dorvoria.solbenix.activity;

/**
 * 扫一扫: the capture screen handed to IntentIntegrator; SaomiaoActivity's screen, bound by ScanActivity_ViewBinding.
 */
public class ScanActivity extends SaomiaoActivity {
}
