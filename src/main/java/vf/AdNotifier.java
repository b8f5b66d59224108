package vf;

import org.jetbrains.annotations.Nullable;

/**
 * Told the result of a rewarded ad slot: status is the slot's code (1 started, 2 finished,
 * 3 failed), placement the slot's placement key.
 */
public interface AdNotifier {
    void onAction(int status, @Nullable String placement, @Nullable String extra);
}
