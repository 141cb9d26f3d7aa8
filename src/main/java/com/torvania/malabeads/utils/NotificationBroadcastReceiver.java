package com.torvania.malabeads.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The default of 0 never matches, so intents without the extra are ignored.
        int notificationId = intent.getIntExtra("notificationId", 0);

        // The service field is null when no job has started in this process, and then there is
        // nothing to stop.
        if (notificationId == Constants.CANCEL__NOTIFICATION_ID && NotificationService.notificationService != null) {
            // stopForeground(true) also removes the notification before the service stops. The stop
            // broadcast then finishes the job, which clears isJobRunning.
            NotificationService.notificationService.stopForeground(true);
            NotificationService.notificationService.stopSelf();
            context.sendBroadcast(new Intent(NotificationService.ACTION_STOP_JOB));
        }

    }
}
