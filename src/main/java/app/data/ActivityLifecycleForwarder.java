/*
 * Receives each activity lifecycle callback and wraps it in a task object built from this
 * forwarder and the activity, plus the Bundle on create. That task goes to zzee.IReader together
 * with the stored measurementService. Only the save-instance-state path reads a result back: it
 * shares a zzbz with its task and copies any Bundle it gets into the platform's outgoing state.
 */
package app.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
  /**
   * Passed to zzee.IReader with every task and set once in the constructor.
   */
  public final zzee measurementService;

  public ActivityLifecycleForwarder(zzee measurementService) {
    this.measurementService = measurementService;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    zzee.IReader(measurementService,
        new OnActivityCreatedTask(this, savedInstanceState, activity));
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    zzee.IReader(measurementService, new ActivityDestroyedTask(this, activity));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    zzee.IReader(measurementService, new ActivityPausedTask(this, activity));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    zzee.IReader(measurementService, new ActivityResumedTask(this, activity));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle saveState) {
    zzbz callback = new zzbz();

    zzee.IReader(measurementService,
        new SaveInstanceStateTask(this, activity, callback));

    // The read comes after the task has been handed off. A null result leaves saveState untouched.
    // Otherwise putAll merges in every key and overwrites any key with the same name.
    Bundle saveState_ = callback.IReader(50L);
    if (saveState_ != null) {
      saveState.putAll(saveState_);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    zzee.IReader(measurementService, new OnActivityStartedTask(this, activity));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    zzee.IReader(measurementService, new ActivityStoppedTask(this, activity));
  }
}
