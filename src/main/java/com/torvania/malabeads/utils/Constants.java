/*
 * Builds the app's ongoing foreground notification with a Cancel action, and checks for an active
 * network. createNotification posts through NotificationService.notificationService, so that
 * static field must be set first; NotificationService.onStartJob sets it just before calling here.
 * The Cancel action sends a broadcast to NotificationBroadcastReceiver carrying
 * CANCEL__NOTIFICATION_ID, and the receiver stops the service only when that value matches.
 * checkInternetConnection shows an alert and returns false when no network is active.
 */
package com.torvania.malabeads.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.torvania.malabeads.R;

public class Constants {

    public static  Activity VISIBLE_ACTIVITY;
    public static  boolean ACTIVITY_VISIBLE = false;

    public static final String JOB_STATE_CHANGED = "jobStateChanged";

    public static void createNotification(Activity activity){
        Notification.Builder builder = new Notification.Builder(activity);

        // The receiver reads the notificationId extra (default 0) and acts only when it equals
        // CANCEL__NOTIFICATION_ID. FLAG_UPDATE_CURRENT with the same request code makes repeated
        // calls reuse one PendingIntent and refresh its extras.
        Intent stopIntent = new Intent(activity, NotificationBroadcastReceiver.class);
        stopIntent.putExtra("notificationId", CANCEL__NOTIFICATION_ID);
        PendingIntent pendingNotIntent = PendingIntent.getBroadcast(activity, CANCEL__NOTIFICATION_ID, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        Notification.Action action = new Notification.Action.Builder(android.R.drawable.ic_menu_close_clear_cancel, "Cancel", pendingNotIntent).build();

        // From Android O onward, a notification shows only through a channel. Its sound and
        // importance therefore come from the "track_marty" channel created below, not from this
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = builder.setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setTicker("Tracking")
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setCategory("android.bigText")
                    .setContentTitle(HtmlCompat.fromHtml("<b>Mala Beads</b>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .setContentText(HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .addAction(action)
                    .setColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.mala_beads_playstore_icon))
                    .setStyle(new Notification.DecoratedCustomViewStyle())
                    .setChannelId("track_marty")
                    .setShowWhen(true)
                    .setOngoing(true)
                    .build();
        } else {
            // Before O there are no channels, so sound and PRIORITY_HIGH are set on the
            // notification itself. The small icon also depends on the SDK: a system star from
            // Lollipop on, the launcher mipmap below it.
            notification = builder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.drawable.star_big_on : R.mipmap.ic_launcher)
                    .setTicker("Tracking")
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setCategory("android.bigText")
                    .setContentTitle("Mala Beads")
                    .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Cancel", PendingIntent.getBroadcast(activity, 1003, stopIntent, 0))
                    .setContentText(HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    .setStyle(new Notification.BigTextStyle().bigText(HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY)))
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)
                    .setOngoing(true)
                    .build();

        }


        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id must match the setChannelId value above. When a channel with this id
        // already exists, creating it again leaves its user-visible sound and importance
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("track_marty", "Track", NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
            notificationManager.createNotificationChannel(notificationChannel);

        }

        // Id 1 identifies this notification to the system. startForeground ties it to the job
        // service instance, so stopForeground(true) in the receiver removes it.
        NotificationService.notificationService.startForeground(1,notification);
    }

    /**
     * Returns false only when getActiveNetworkInfo gives null, after showing an OK dialog that
     * uses the app name as its title. Any non-null network info returns true, even one that is not
     * connected.
     */
    public static boolean checkInternetConnection(Activity mContext) {


            ConnectivityManager connectivityManager
                    = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo == null) {
                new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getResources().getString(R.string.app_name))
                        .setMessage(mContext.getResources().getString(R.string.internet_error))
                        .setPositiveButton("OK", null)
                        .show();
                return false;
            }
        // The auto-time and auto-time-zone values are read but not kept. A missing setting is only
        // logged, so the result stays true whenever a network was found.
        try {
            Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.AUTO_TIME);
            Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Serves both as the Cancel PendingIntent's request code and as the extra that the receiver
     * checks.
     */
    public static final int CANCEL__NOTIFICATION_ID = 20010;
}
