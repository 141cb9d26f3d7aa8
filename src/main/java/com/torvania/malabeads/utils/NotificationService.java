package com.torvania.malabeads.utils;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.torvania.malabeads.ui.activity.MainActivity;

/**
 * Job service that keeps the app's ongoing notification in the foreground.
 */
public class NotificationService extends JobService {

    public static final int NOTIFICATION_SERVICE_JOB_ID = 111;
    public static boolean  isJobRunning = false;
    public static NotificationService notificationService;

    public static final String ACTION_STOP_JOB = "actionStopJob";


    protected JobParameters jobParameters;


    /**
     * Returning true keeps the job running until jobFinished is called.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        // Must come before createNotification, which reaches this instance through the static
        // field.
        notificationService = this;

        Constants.createNotification(MainActivity.mainActivity);

        jobParameters = params;
        isJobRunning = true;
        registerReceiver(stopJobReceiver, new IntentFilter(ACTION_STOP_JOB));
        return true;
    }

    public BroadcastReceiver stopJobReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to ACTION_STOP_JOB. A null action is ignored.
            if (intent.getAction() != null && intent.getAction().equals(ACTION_STOP_JOB)) {
                Log.d("unregister", " job stop receiver");
                onJobFinished();
            }
        }
    };

    private void onJobFinished() {
        Log.d("job finish", " called");
        isJobRunning = false;
        // Passing false means the job is not rescheduled.
        jobFinished(jobParameters, false);
    }

    private void removeNotification() {
            stopForeground(true);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule the job after the system stops it. Until
        // it starts again, no job runs and this instance is gone.
        isJobRunning = false;
        notificationService = null;
        return true;
    }
}
