/*
 * Contract for stamping a request's start and later checking that no newer request has stamped
 * since.
 */
package app.account;

public interface UptimeTracker {
	void saveLocalUptime();

	boolean isUptimeUnchanged();
}
