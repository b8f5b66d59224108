/*
 * Groups lists of WebPageRunnable objects by TokenCacheKey and lets callers read the keys, fetch
 * or test one key's list, and merge new lists in. Java serialization never writes this class
 * itself. writeReplace swaps in SessionEventsStateProxy, and its readResolve builds a fresh
 * SessionEventsState from the stored map, so the serialized form is only the map.
 */
package app.appevents;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

class SessionEventsState implements Serializable {
    private static final long serialVersionUID = 20160629001L;
    private HashMap<TokenCacheKey, List<WebPageRunnable>> accumulatedEvents = new HashMap<>();

    public SessionEventsState() {
    }

    /**
     * Copies the map entries but not the lists, so each stored list stays the same object the
     * caller passed, and later addEvents calls append to it.
     */
    public SessionEventsState(HashMap<TokenCacheKey, List<WebPageRunnable>> events) {
        accumulatedEvents.putAll(events);
    }

    public Set<TokenCacheKey> getKeySet() {
        return accumulatedEvents.keySet();
    }

    public List<WebPageRunnable> getEvents(TokenCacheKey key) {
        return accumulatedEvents.get(key);
    }

    public boolean hasEvents(TokenCacheKey key) {
        return accumulatedEvents.containsKey(key);
    }

    /**
     * The first list for a key is stored by reference and later lists are appended into it. That
     * first list must therefore support addAll. Duplicate events are kept.
     */
    public void addEvents(TokenCacheKey eventsKey, List<WebPageRunnable> eventsToPersist) {
        if (!accumulatedEvents.containsKey(eventsKey)) {
            accumulatedEvents.put(eventsKey, eventsToPersist);
        } else {
            accumulatedEvents.get(eventsKey).addAll(eventsToPersist);
        }
    }

    private Object writeReplace() {
        return new SessionEventsStateProxy(accumulatedEvents);
    }

    static class SessionEventsStateProxy implements Serializable {
        private static final long serialVersionUID = 20160629001L;
        private final HashMap<TokenCacheKey, List<WebPageRunnable>> events;

        private SessionEventsStateProxy(HashMap<TokenCacheKey, List<WebPageRunnable>> events2) {
            events = events2;
        }

        private Object readResolve() {
            return new SessionEventsState(events);
        }
    }
}
