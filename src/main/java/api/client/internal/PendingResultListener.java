/*
 * Status listener that drops a finished BasePendingResult from the collection returned by
 * zaad.IReader on its owner.
 */
package api.client.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class PendingResultListener implements PendingResult.StatusListener {
	public final zaad owner;
	public final BasePendingResult result;

	public PendingResultListener(zaad internalContainer, BasePendingResult basePendingResult) {
		owner = internalContainer;
		result = basePendingResult;
	}

	@Override
	public final void onComplete(Status status) {
		// Removal happens for every status, success or failure, so each result leaves the
		// collection once it completes.
		zaad.IReader(owner).remove(result);
	}
}
