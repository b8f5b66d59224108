/*
 * Receives an event id; WindowManager2.dispatchRead calls it only with nonempty ids.
 */
package p9;

public interface ReadCallback {

    void onRead(String eventId);
}
