package p4;

import androidx.annotation.Nullable;

import n4.MessageLogger;

/**
 * A {@link BreadcrumbRegistry} that never registers the handler.
 */
public class DefaultBreadcrumbRegistry implements BreadcrumbRegistry {
    /**
     * Does nothing but logs a message indicating that we were unable to register.
     */
    @Override
    public void register(@Nullable BreadcrumbHandler handler) {
        // The handler, null or not, is not stored, so it never receives events; each call only
        // logs.
        MessageLogger.getInstance().log("Could not register handler for breadcrumbs events.");
    }
}
