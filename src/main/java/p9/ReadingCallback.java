/*
 * Receives an event id; WindowManager2.dispatchReading calls it only with nonempty ids.
 */
package p9;

public interface ReadingCallback {

    void onReading(String eventId);
}
