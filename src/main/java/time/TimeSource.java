package time;

import http.ServerClock;

/**
 * Source of the current (server) time for events and timers.
 */
public final class TimeSource {

	public static final TimeSource INSTANCE = new TimeSource();

	private TimeSource() {
	}

	public static Long now() {
		return ServerClock.now();
	}

	public static Long currentTime() {
		return ServerClock.now();
	}
}
