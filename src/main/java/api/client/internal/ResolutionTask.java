/*
 * Main-thread runnable that tries to resolve a held ConnectionResult for a zap lifecycle callback,
 * doing nothing while the callback's book flag is false. The first matching branch wins: public__2
 * true launches GoogleApiActivity with request code 1, a non-null answer from protected__3 for the
 * error code is shown with request code 2, error code 18 gets a dialog plus a DialogDismissTask,
 * and anything else goes to zap.IReader with the holder's value.
 */
package api.client.internal;

import android.app.Dialog;
import android.content.Intent;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;
import com.safedk.android.utils.Logger;

public final class ResolutionTask implements Runnable {
	public final zap lifecycleCallback;

	public final ConnectionResultHolder resultHolder;

	@Override
	@MainThread
	public final void run() {
		if (!lifecycleCallback.book) {
			return;
		} else {
			ConnectionResult connectionResult = resultHolder.getResult();
			if (connectionResult.public__2()) {
				LifecycleCallback lc = lifecycleCallback;
				// The intent is built from the resolution returned by hardk, which must be
				// non-null, and the holder's value.
				safedk_LifecycleFragment_startActivityForResult_7c538ba54b141748a728237c5bc5be87(lc.mLifecycleFragment, GoogleApiActivity.IReader(lc.getActivity(), Preconditions.checkNotNull(connectionResult.hardk()), resultHolder.getValue(), false), 1);
				return;
			} else if (lifecycleCallback.protected__3.IReader(lifecycleCallback.getActivity(), connectionResult.import__2(), null) != null) {
				lifecycleCallback.protected__3.IReader(lifecycleCallback.getActivity(), lifecycleCallback.mLifecycleFragment, connectionResult.import__2(), 2, lifecycleCallback);
				return;
			} else if (connectionResult.import__2() == 18) {
				Dialog dialog = lifecycleCallback.protected__3.IReader(lifecycleCallback.getActivity(), lifecycleCallback);
				// The dismiss task is built with this runnable and the dialog, and is registered
				// with the application context rather than the activity.
				lifecycleCallback.protected__3.IReader(lifecycleCallback.getActivity().getApplicationContext(), new DialogDismissTask(this, dialog));
				return;
			} else {
				zap.IReader(lifecycleCallback, connectionResult, resultHolder.getValue());
				return;
			}
		}
	}

	public ResolutionTask(zap callback, ConnectionResultHolder resultHolder) {
		lifecycleCallback = callback;
		this.resultHolder = resultHolder;
	}
	
	public static void safedk_LifecycleFragment_startActivityForResult_7c538ba54b141748a728237c5bc5be87(LifecycleFragment lifecycleFragment, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/internal/LifecycleFragment;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is skipped silently, so no activity starts and no error is raised.
        if (intent == null) {
            return;
        }
        lifecycleFragment.startActivityForResult(intent, i);
    }
}
