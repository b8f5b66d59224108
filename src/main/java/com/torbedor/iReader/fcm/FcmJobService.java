/*
 * Schedules one-off Firebase JobDispatcher jobs that start this service right away, with an
 * optional Bundle of extras. When the job runs, it reads the "data" string from the extras, only
 * checks that it parses as JSON, and then reports the work as finished.
 */
package com.torbedor.iReader.fcm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

public class FcmJobService extends JobService {
	private static final String TAG = "FcmJobService";

	public static void schedule(Context context, String tag, Bundle data) {
		try {
			GooglePlayDriver driver = new GooglePlayDriver(context);
			FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(driver);

			// A new job with the same tag replaces any pending one; it does not recur, triggers
			// now and retries with exponential backoff, and the lifetime and constraint values are
			// passed through as they stand.
			Job.Builder jobBuilder = dispatcher.newJobBuilder()
					.setService(FcmJobService.class)
					.setTag(tag)
					.setRecurring(false)
					.setLifetime(1)
                    .setTrigger(Trigger.NOW)
                    .setReplaceCurrent(true)
					.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
					.setConstraints(new int[]{2});
			if(data != null){
                jobBuilder.setExtras(data);
            }

			// Any scheduling failure arrives as an exception and is only logged, so callers get no
			// result back.
			dispatcher.mustSchedule(jobBuilder.build());
		} catch (Exception e) {
			LOG.E(TAG, e.getMessage());
		}
	}

	@Override
	public boolean onStartJob(JobParameters jobParameters) {
		LOG.I(TAG, "Performing long running task in scheduled job");
		Bundle args = jobParameters.getExtras();
		if(args != null){
			String data = args.getString("data");
            if(!TextUtils.isEmpty(data)){
				parseJobData(data);
            }
		} else {
			return false;
		}
		// Returning false tells the dispatcher the work finished synchronously, both with and
		// without extras.
		return false;
	}

	// 仅校验数据是否为合法JSON
	private void parseJobData(String data) {
		try {
			new JSONObject(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		// Returning false asks the dispatcher not to retry a job that was stopped early.
		return false;
	}
}
