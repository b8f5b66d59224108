package timeutil;

import http.ServerClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time for events (the server clock), the clock text shown while reading, and the time
 * strings of server configs ("yyyy-MM-dd HH:mm:ss").
 */
public final class TimeUtil {

	/** How long a stored time stays fresh: one day. */
	public static final long EXPIRE_MILLIS = 24L * 60 * 60 * 1000;

	private TimeUtil() {
	}

	/** The server clock, as Kotlin code names it. */
	public static final class Clock {

		public static Long now() {
			return ServerClock.now();
		}
	}

	public static Long currentTime() {
		return ServerClock.now();
	}

	public static Long now() {
		return ServerClock.now();
	}

	public static Long currentTimestamp() {
		return ServerClock.now();
	}

	/** The local time of day, e.g. "09:05". */
	public static String getCurrentTime() {
		return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
	}

	/** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it can't be read. */
	public static long parseMillis(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** true when the time lies a day or more back, or ahead of now (a clock set back). */
	public static boolean isExpired(long time) {
		long passed = System.currentTimeMillis() - time;
		return passed >= EXPIRE_MILLIS || passed < 0;
	}
}
