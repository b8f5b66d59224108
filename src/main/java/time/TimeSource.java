package time;

import http.ServerClock;

/**
 * Source of the current (server) time for events and timers.
 */
public final class TimeSource {

	/**
	 * Kotlin callers reach the clock through TimeSource.INSTANCE.now().
	 */
	public static final Instance INSTANCE = new Instance();

	public static final class Instance {
		public Long now() {
			return ServerClock.now();
		}
	}

	private TimeSource() {
	}

	public static Long now() {
		return ServerClock.now();
	}

	public static Long currentTime() {
		return ServerClock.now();
	}
}
