/*
 * Installs multidex and stores the system-created application as a static singleton in
 * attachBaseContext, which runs before onCreate, so getInstance returns that object from then on.
 * onCreate creates a crash-log directory on external storage and installs a default
 * uncaught-exception handler that receives that path. showBug places a floating ImageView over
 * other windows through the WindowManager and creates a Handler that removes the view when it gets
 * message 1, so showBug must run before any such message is sent.
 */
package com.dorvoria.solbenix.tframework;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvoria.solbenix.tframework.utils.CustomExceptionHandler;

import java.io.File;

public class TFrameworkApp extends MultiDexApplication implements View.OnClickListener {
    /**
     * @title application实例
     */
    private static TFrameworkApp instance;
    private WindowManager wManager;
    private ImageView bugImage;
    public Handler messageHandler;
    public Context currContext;
    private boolean flag = true;

    /**
     * @return TFrameworkApp
     * @title: getInstance
     * @description: 初始化application
     */
    public static TFrameworkApp getInstance() {
        // Builds a new object only when nothing was stored yet; after attachBaseContext this
        // returns the attached application.
        if (null == instance) {
            instance = new TFrameworkApp();
        }
        return instance;
    }
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Stored before MultiDex.install so the singleton is available from the earliest lifecycle
		// callback.
		instance = this;
		MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        initConfig();
        // The directory is the external storage root plus "/xz/TFramework/cachelog"; mkdirs
        // creates any missing parents, and its result is ignored, so an existing directory is
        // fine.
        String crashLog = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/xz/TFramework/cachelog";
        File file = new File(crashLog);
        file.mkdirs();
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(crashLog, null));
  
        // instance already points at the application the system created since attachBaseContext.
        instance = this;
    }
    void initConfig()
    {
    }


    public void showBug(Context context) {
        // The context is stored on the singleton returned by getInstance rather than being read
        // through this.
        getInstance().currContext = context;
        wManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // An overlay window that is not focusable, so key input stays with the window underneath,
        // and not touch-modal, so touches outside the image reach the windows behind it.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // Anchored to the right edge and centred vertically, with no offset.
        wmParams.gravity = Gravity.RIGHT|Gravity.CENTER;
        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the previous image first keeps at most one overlay added by this object.
        if (bugImage != null) {
            wManager.removeView(bugImage);
        }
        bugImage = new ImageView(context);
        wManager.addView(bugImage, wmParams);
        // 设置浮动窗口的点击监听

        bugImage.setOnClickListener(this);
        // Message code 1 removes the overlay and clears the field so the next showBug does not
        // remove it a second time; other codes are ignored.
        messageHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        wManager.removeView(bugImage);
                        bugImage = null;
                        break;
                }
            }
        };
    }


    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onClick(View v) {

    }

}
