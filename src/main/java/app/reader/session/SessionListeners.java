/*
 * Keeps session listeners through weak references, so registering alone does not keep a listener
 * reachable, and on dispatch calls each live listener with the new uid.
 */
package app.reader.session;

import util.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionListeners {

    @NotNull
    public static final SessionListeners INSTANCE = new SessionListeners();
    @NotNull
    public static final ArrayList<WeakReference<SessionListener>> listeners = new ArrayList<>();

    public final void dispatch(@Nullable String uid) {
        // Iterates over a copy so listeners may register or unregister during a callback. Cleared
        // references are skipped but stay in the list, and an exception from one listener does not
        // stop the rest.
        Iterator<WeakReference<SessionListener>> it = new ArrayList<>(listeners).iterator();
        while (it.hasNext()) {
            WeakReference<SessionListener> ref = it.next();
            try {
                SessionListener l = ref.get();
                if (l == null) continue;
                l.onSessionChanged(uid);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Removes only the first entry referring to this listener, so a listener registered twice
     * needs two calls.
     */
    public final void unregister(@Nullable SessionListener listener) {
        if (listener == null) return;

        WeakReference<SessionListener> target = null;
        Iterator<WeakReference<SessionListener>> it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference<SessionListener> w = it.next();
            if (Intrinsics.areEqual(w.get(), listener)) {
                target = w;
                break;
            }
        }
        if (target != null) {
            listeners.remove(target);
        }
    }

    public final void register(@Nullable SessionListener listener) {
        if (listener == null) return;
        listeners.add(new WeakReference<>(listener));
    }

    public final void clear() {
        listeners.clear();
    }
}
