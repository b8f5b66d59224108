/*
 * Listener contract carrying an event type code and an untyped payload.
 */
package app.bookshelf;

public interface EventCallback {
    int EVENT_PRIMARY = 1;
    int EVENT_SECONDARY = 2;

    void onEvent(int eventType, Object data);
    void onEventUpdate(int eventType, Object data);
}
