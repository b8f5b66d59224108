/*
 * Applies connection events to a CompositeConnection's shared state, each under the owner's lock
 * so updates from different threads do not interleave; a failure or a success stores a result and
 * recomputes state, and a suspension is either reported or forwarded.
 */
package api.client.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.common.api.internal.zaw;

public final class ConnectionFailureCallbacks implements zabz {

	public final CompositeConnection owner;

	@Override
	public final void IReader(@NonNull ConnectionResult result) {
		CompositeConnection.getLock(owner).lock();
		try {
			CompositeConnection.setResult(owner, result);
			// Runs after setResult so the state recomputation sees the new result.
			CompositeConnection.updateState(owner);
		} finally {
			CompositeConnection.getLock(owner).unlock();
		}
	}

	@Override
	public final void IReader(@Nullable Bundle bundle) {
		CompositeConnection.getLock(owner).lock();
		try {
			CompositeConnection.setBundle(owner, bundle);
			CompositeConnection.setResult(owner, ConnectionResult.w);
			CompositeConnection.updateState(owner);
		} finally {
			CompositeConnection.getLock(owner).unlock();
		}
	}

	@Override
	public final void IReader(int cause, boolean flag) {
		CompositeConnection.getLock(owner).lock();
		try {
			// Only a suspension that arrives while not already suspended, with a stored result
			// whose return__2 is true, is reported to the callbacks; any other case, including a
			// repeat while already suspended, clears the mark and goes to onSuspended with the
			// cause and flag.
			if (!CompositeConnection.isConnectionSuspended(owner) && CompositeConnection.getResult(owner) != null && CompositeConnection.getResult(owner).return__2()) {
				CompositeConnection.setSuspended(owner, true);
				CompositeConnection.getCallbacks(owner).onConnectionSuspended(cause);
			} else {
				CompositeConnection.setSuspended(owner, false);
				CompositeConnection.onSuspended(owner, cause, flag);
			}
		} finally {
			CompositeConnection.getLock(owner).unlock();
		}
	}

	public ConnectionFailureCallbacks(CompositeConnection owner, zaw client) {
		this.owner = owner;
	}
}
