/*
 * Holds a long timestamp together with a list of items; both fields are final.
 */
package app.ads;

import java.util.List;

public final class TimestampedList {
    public final long timestamp;

    public final List items;

    public TimestampedList(long timestamp, List items) {
        this.timestamp = timestamp;
        this.items = items;
    }
}
