package zi;

import android.app.Activity;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.TsUtil;

import kotlin.collections.ArrayDeque;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.Intrinsics;

/**
 * 一个简单的Activity栈
 */
public final class ActivityStack {

	@NotNull
	public static final ActivityStack INSTANCE = new ActivityStack();

	@NotNull
	public static final ArrayDeque<Activity> activities = new ArrayDeque<>();
	@NotNull
	public static final ArrayDeque<Activity> readers = new ArrayDeque<>();

	@Nullable
	public final Activity currentActivity() {
		return activities.firstOrNull();
	}

	public final long timeStamp() {
		return getTimestamp(0);
	}

	public final int readerCount() {
		return readers.size();
	}

	public static /* synthetic */ void push$default(ActivityStack activityStack, Activity activity, boolean asReader, int mask, Object marker) {
		if ((mask & 2) != 0) {
			asReader = false;
		}
		activityStack.push(activity, asReader);
	}

	public final void push(@Nullable Activity activity, boolean asReader) {
		if (activity == null) {
			return;
		}
		// Removing before adding moves an activity that is already present to the front, so
		// activities holds each activity at most once.
		activities.remove(activity);
		activities.addFirst(activity);

		if (asReader) {
			// readers is not searched first, so pushing the same reader twice stores it twice.
			readers.addFirst(activity);
		}
	}

	public static /* synthetic */ int remove$default(ActivityStack activityStack, Activity activity, boolean asReader, int mask, Object marker) {
		if ((mask & 2) != 0) {
			asReader = false;
		}
		return activityStack.remove(activity, asReader);
	}

	public final int remove(@Nullable Activity activity, boolean asReader) {
		if (activity == null) {
			// A null activity changes nothing, and the call still reports the current size.
			return activities.size();
		}
		activities.remove(activity);
		if (asReader) {
			readers.remove(activity);
		}
		return activities.size();
	}

	public final void clear() {
		activities.clear();
		readers.clear();
	}

	public final void finishAll() {
		// Non-reader entries are only dropped from the stack here, not finished; readers of the
		// book browser type are refreshed instead of finished.
		activities.clear();
		Iterator<Activity> it = readers.iterator();
		while (it.hasNext()) {
			Activity next = it.next();
			if (next instanceof Activity_BookBrowser_TXT) {
				((Activity_BookBrowser_TXT) next).refreshStory();
			} else {
				next.finish();
			}
		}
		readers.clear();
	}

	public final long getTimestamp(int offsetMillis) {
		long timestamp = 0;
		try {
			long[] timesFromJni = TsUtil.getTimesFromJni();
			// Example: a native result of {2, 5} with offsetMillis 0 gives (2 * 1000 + 0) * 1000 +
			// 5 = 2000005; any exception leaves the result at 0.
			timestamp = ((timesFromJni[0] * 1000) + offsetMillis) * 1000;
			timestamp += timesFromJni[1];
		} catch (Exception e) {
		}
		return timestamp;
	}

	public final boolean isTopReader(@NotNull Activity activity) {
		Boolean bool;
		Intrinsics.checkNotNullParameter(activity, "activity");
		// An empty readers deque gives null here, which ends as false.
		Activity top = readers.firstOrNull();
		if (top == null) {
			bool = null;
		} else {
			bool = Boolean.valueOf(Intrinsics.areEqual(top, activity));
		}
		return bool == null ? false : bool.booleanValue();
	}
}
