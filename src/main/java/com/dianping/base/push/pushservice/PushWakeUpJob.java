/*
 * Schedules a periodic job that runs while any network is available. Each run starts the app's own
 * push channel through PushBootstrap.startDpPush.
 */
package com.dianping.base.push.pushservice;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/**
 * A periodic job that starts the app's own push channel again when the system has stopped it.
 */
@TargetApi(21)
public class PushWakeUpJob extends JobService {
    /**
     * A fixed id, so scheduling again replaces the existing job rather than adding another.
     */
    static final int JOB_ID = 0x70757368;
    /**
     * Fifteen minutes, or 900000 ms, which is also the shortest period JobScheduler allows on
     * recent Android releases.
     */
    static final long PERIOD = 15 * 60 * 1000L;

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, PushWakeUpJob.class))
                .setPeriodic(PERIOD)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        // A failure to schedule is only logged, and no job then runs.
        try {
            scheduler.schedule(job);
        } catch (Exception e) {
            PushLog.error("PushWakeUpJob", e.toString());
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        PushBootstrap.startDpPush(getApplicationContext());
        // Returning false says the work is finished, so the system releases the job at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
