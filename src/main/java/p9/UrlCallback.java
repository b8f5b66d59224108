/*
 * Receives an event id; WindowManager2.dispatchUrl forwards it only when it is nonempty.
 */
package p9;

public interface UrlCallback {

    void onUrl(String eventId);
}
