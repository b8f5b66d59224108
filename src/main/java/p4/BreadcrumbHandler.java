/*
 * Declares a callback that receives one non-null breadcrumb message.
 */
package p4;

import androidx.annotation.NonNull;

/**
 * Receives breadcrumb messages.
 */
public interface BreadcrumbHandler {
    void onError(@NonNull String message);
}
