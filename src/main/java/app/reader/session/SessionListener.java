package app.reader.session;

import org.jetbrains.annotations.Nullable;

/**
 * Callback for a session change that SessionListeners dispatches to every registered listener.
 */
public interface SessionListener {
    void onSessionChanged(@Nullable String uid);
}
