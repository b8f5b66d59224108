package clock;

import http.ServerClock;

/**
 * The time stamped on tracking events: the server clock, so events from devices with a wrong
 * clock still line up.
 */
public class EventClock {

	public static Long now() {
		return ServerClock.now();
	}
}
