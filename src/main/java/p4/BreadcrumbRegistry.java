package p4;

import androidx.annotation.Nullable;

/**
 * The interface used to register a handler for breadcrumb events.
 */
public interface BreadcrumbRegistry {
    /**
     * Registers the given handler to receive breadcrumb events.
     *
     * @param handler the handler to register.
     */
    void register(@Nullable BreadcrumbHandler handler);
}
