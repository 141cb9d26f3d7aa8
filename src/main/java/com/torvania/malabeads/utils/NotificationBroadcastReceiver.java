package com.torvania.malabeads.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The default of 0 never matches, so intents without the extra are ignored.
        int notificationId = intent.getIntExtra("notificationId", 0);

        if (notificationId == Constants.CANCEL__NOTIFICATION_ID) {
            // stopForeground(true) also removes the notification before the service stops.
            NotificationService.notificationService.stopForeground(true);
            NotificationService.notificationService.stopSelf();
        }

    }
}
