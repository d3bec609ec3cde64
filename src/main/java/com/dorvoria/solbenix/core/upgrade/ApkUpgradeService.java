/*
 * Bound service that owns the single progress notification for a background download.
 * ApkUpgradeManager binds it, gets the instance through UpgradeBinder, calls showNotification once
 * with the current progress, then progress, success or fail. Every post uses NOTIFICATION_ID, so
 * each call replaces the same entry. The builder or RemoteViews created in showNotification is
 * reused by later calls, so showNotification must run first. Each method has a Builder path for
 * ICS and later and a RemoteViews path for older versions.
 */
package com.dorvoria.solbenix.core.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;

public class ApkUpgradeService extends Service
{
    /**
     * One fixed id, so each notify replaces the previous entry instead of adding a new one.
     */
    private final int NOTIFICATION_ID = 0;
    private NotificationManager notificationMrg;
    private Notification notification;
    private NotificationCompat.Builder builder;
    private RemoteViews contentView;
    private ApkUpgradeManager upgradeManager = null;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Fetched in onCreate, which runs before onBind, so it is ready when the manager first
        // calls in.
        notificationMrg = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags)
    {
        return super.bindService(service, conn, flags);
    }

    public void setUpgradeManager(ApkUpgradeManager upgradeManager)
    {
        this.upgradeManager = upgradeManager;
    }

    //通知Bar显示
    public void showNotification(final int progress)
    {
        Intent appIntent = new Intent(this, MainActivity.class);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent.getActivity(this, 0, appIntent, 0);
        //大于等于ICS时用Builder这个类来构造
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            // The builder is kept in a field so progress, success and fail can change it and
            // rebuild it.
            builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                                                          .setContentTitle(getString(R.string.common_notification_title))
                                                          .setContentText(String.format(getString(R.string.common_notification_txt),
                                                                              progress))
                                                          .setProgress(100, progress, false)
                                                          .setWhen(System.currentTimeMillis());
            notification = builder.build();
            // Plain assignment replaces all flags with FLAG_ONGOING_EVENT, which stops the user
            // from swiping the notification away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
        }
        else
        {
            notification = new Notification(R.mipmap.ic_launcher, "tickerText1",
                                            System.currentTimeMillis());
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // Before ICS, a custom layout carries the title, text and bar, and later calls keep
            // editing this same RemoteViews.
            contentView = new RemoteViews(getPackageName(), R.layout.upgrade_notification);
            contentView.setTextViewText(R.id.n_title, getString(R.string.common_notification_title));
            contentView.setTextViewText(R.id.n_text,
                                        String.format(getString(R.string.common_notification_txt), progress));
            contentView.setProgressBar(R.id.n_progress, 100, progress, false);
            notification.contentView = contentView;
        }
        notificationMrg.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Needs showNotification to have run first, because builder or contentView is null until then.
     */
    public void progress(int progress)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            builder.setProgress(100, progress, false);
            builder.setContentText(String.format(getString(R.string.common_notification_txt), progress));
            // Builds a new Notification from the updated builder on each call.
            notificationMrg.notify(NOTIFICATION_ID, builder.build());
        }
        else
        {
            contentView.setTextViewText(R.id.n_text, String.format(getString(R.string.common_notification_txt), progress));
            contentView.setProgressBar(R.id.n_progress, 100, progress, false);
            // Re-posts the same Notification object, whose contentView has just been changed.
            notificationMrg.notify(NOTIFICATION_ID, notification);
        }
    }

    public void success()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            // A maximum and progress of 0 remove the bar, leaving only the success text.
            builder.setProgress(0, 0, false);
            builder.setContentText(getString(R.string.common_notification_success));
            notificationMrg.notify(NOTIFICATION_ID, builder.build());
        }
        else
        {
            if (contentView != null)
            {
                contentView.setProgressBar(R.id.n_progress, 0, 0, false);
                contentView.setTextViewText(R.id.n_text, getString(R.string.common_notification_success));
            }
        }
    }

    public void fail()
    {
        // If builder is null, this falls through to the RemoteViews branch, which also does
        // nothing unless contentView exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && builder != null)
        {
            builder.setProgress(0, 0, false);
            builder.setContentText(getString(R.string.common_notification_fail));
            notificationMrg.notify(NOTIFICATION_ID, builder.build());
        }
        else if (contentView != null)
        {
            contentView.setTextViewText(R.id.n_text, getString(R.string.common_notification_fail));
            notificationMrg.notify(NOTIFICATION_ID, notification);
        }

    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // A new binder is returned for each bind; getService hands out this instance directly, so
        // callers call its methods without IPC.
        return new UpgradeBinder();
    }

    public class UpgradeBinder extends Binder
    {
        public ApkUpgradeService getService()
        {
            return ApkUpgradeService.this;
        }
    }
}
