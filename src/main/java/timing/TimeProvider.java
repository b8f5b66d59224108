package timing;

import http.ServerClock;

/**
 * Provides the current (server) time for events and timers.
 */
public final class TimeProvider {

	public static final TimeProvider INSTANCE = new TimeProvider();

	private TimeProvider() {
	}

	public static Long currentTime() {
		return ServerClock.now();
	}

	public static Long now() {
		return ServerClock.now();
	}
}
