/*
 * Builds the three-tab screen and starts the notification job. The ViewPager gets
 * NavigationTabAdapter with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so hidden tabs stop at STARTED
 * and a fragment's onResume runs only when its tab becomes current; HistoryFragment relies on that
 * to reload. TabLayout takes its tabs from the pager. The job is scheduled only while
 * NotificationService's static flag says it is not running.
 */
package com.torvania.malabeads.ui.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvania.malabeads.R;
import com.torvania.malabeads.adapters.NavigationTabAdapter;
import com.torvania.malabeads.utils.NotificationService;

public class MainActivity extends AppCompatActivity {

    /** The running activity, which NotificationService builds its notification with. */
    public static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new NavigationTabAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        if (!NotificationService.isJobRunning) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            // A zero override deadline lets the job run at once without waiting for any
            // constraint. Scheduling again under the same id replaces a pending job with that id.
            jobScheduler.schedule(new JobInfo.Builder(NotificationService.NOTIFICATION_SERVICE_JOB_ID,
                    new ComponentName(this, NotificationService.class)).setOverrideDeadline(0).build());
        }
    }
}
