package http;

/**
 * The server's clock as the app knows it: the local clock shifted by the offset measured from a
 * server response (the Date header of a push request sets it).
 */
public class ServerClock {

	/** Server time minus local time, in milliseconds; 0 until a server time was seen. */
	public static volatile long offset;

	/** The current server time in milliseconds. */
	public static Long now() {
		return System.currentTimeMillis() + offset;
	}
}
