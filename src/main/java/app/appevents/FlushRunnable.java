/*
 * Runnable whose run delegates straight to the static AppEventStore.flush call.
 */
package app.appevents;

final class FlushRunnable implements Runnable {
    @Override
    public void run() {
        AppEventStore.flush();
    }
}
