/*
 * A JobService that does no work: returning false from onStartJob tells the system the job is
 * already finished, and returning false from onStopJob asks for no reschedule.
 */
package bolo.codeplay.com.bolo.utils;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobSchedulerServiceForTokenRefersh extends JobService {

    private static final String TAG = "JobSchedulerService";

    public JobSchedulerServiceForTokenRefersh() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
