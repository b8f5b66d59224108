/*
 * Detects whether the soft keyboard is open by listening to global layout passes of a watched view
 * and comparing the root view's bottom with the bottom of the visible window frame. A gap above
 * Thresholds.KEYBOARD_MIN_DIFF counts as shown, and the listener hears only changes of state, not
 * every layout pass.
 */
package app.reader.session;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torbedor.read.R;
import com.torbedor.iReader.tools.LOG;

import util.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyboardWatcher {
    public boolean keyboardShown;
    @Nullable
    public KeyboardListener listener;

    public final boolean isKeyboardShown() {
        return keyboardShown;
    }

    public final void setKeyboardShown(boolean value) {
        keyboardShown = value;
    }

    @Nullable
    public final KeyboardWatcher watch(@NotNull Fragment f) {
        Intrinsics.checkNotNullParameter(f, "f");
        return watch(f.getView());
    }

    @Nullable
    public final KeyboardWatcher watch(@NotNull Activity a) {
        Intrinsics.checkNotNullParameter(a, "a");
        return watch(a.getWindow().getDecorView().findViewById(R.id.content));
    }

    @Nullable
    public final KeyboardWatcher watch(@Nullable View view) {
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> KeyboardWatcher.onGlobalLayout(view, this)
            );
        }
        return this;
    }

    public static final void onGlobalLayout(View view, KeyboardWatcher this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        LOG.D("rootView bottom:  " + view.getRootView().getBottom());
        LOG.D("visible bottom:  " + r.bottom);

        // For example, a root view bottom of 2000 and a visible bottom of 1200 give a diff of 800,
        // which is over 100, so the keyboard is reported as shown.
        int heightDiff = view.getRootView().getBottom() - r.bottom;
        // A gap of exactly 100 counts as hidden.
        if (heightDiff > Thresholds.KEYBOARD_MIN_DIFF) {
            // keyboardShown is tracked even with no listener set, so a listener added later hears
            // only later changes.
            if (!this$0.keyboardShown) {
                this$0.keyboardShown = true;
                KeyboardListener l = this$0.listener;
                if (l != null) l.onKeyboardVisibilityChanged(true);
            }
        } else {
            if (this$0.keyboardShown) {
                this$0.keyboardShown = false;
                KeyboardListener l = this$0.listener;
                if (l != null) l.onKeyboardVisibilityChanged(false);
            }
        }
    }

    @Nullable
    public final KeyboardWatcher setListener(@NotNull KeyboardListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        return this;
    }
}
