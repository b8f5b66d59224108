package timeutil;

import http.ServerClock;

/**
 * The current (server) time, for events; Companion is the same helper as Kotlin code names it.
 */
public final class TimeHelper {

	public static final TimeHelper Companion = new TimeHelper();

	private TimeHelper() {
	}

	public static Long currentTime() {
		return ServerClock.now();
	}

	public static Long now() {
		return ServerClock.now();
	}
}
