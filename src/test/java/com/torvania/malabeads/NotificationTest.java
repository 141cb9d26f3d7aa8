/*
 * Follows the notification job from app start. The job is scheduled for NotificationService.
 * Starting it puts the service in the foreground with a "Mala Beads" notification and a Cancel
 * action. That action ends the foreground state, and an ACTION_STOP_JOB broadcast finishes the
 * job.
 */
package com.torvania.malabeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torvania.malabeads.utils.NotificationBroadcastReceiver;
import com.torvania.malabeads.utils.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationTest extends AppHarness {

    @Test
    public void appStartSchedulesTheJobWhoseNotificationCancelAndStopBroadcastWork() throws Exception {
        startApp();
        Application context = RuntimeEnvironment.getApplication();
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(NotificationService.NOTIFICATION_SERVICE_JOB_ID);
        assertEquals(NotificationService.class.getName(), job.getService().getClassName());

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // A null JobParameters is accepted here; true means the job keeps running after this call.
        assertTrue(service.onStartJob(null));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Mala Beads", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Cancel", notification.actions[0].title);

        // A plain broadcast to the receiver leaves the service in the foreground; only the Cancel
        // action's own intent stops it.
        context.sendBroadcast(new Intent(context, NotificationBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(service).isForegroundStopped());
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isForegroundStopped());

        context.sendBroadcast(new Intent(NotificationService.ACTION_STOP_JOB));
        shadowOf(Looper.getMainLooper()).idle();
        // The stop broadcast clears the shared static flag, so a later MainActivity would schedule
        // the job again.
        assertFalse(NotificationService.isJobRunning);
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
