package app.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ActivityPopupWindow extends the BasePopupWindow class.
 * It represents a popup window that is associated with an Activity.
 *
 * @property activity The Activity associated with this popup window.
 */
public class ActivityPopupWindow extends BasePopupWindow {
    @NotNull
    public final Activity activity;

    /**
     * Constructs a new ActivityPopupWindow with the specified Activity.
     *
     * @param activity The Activity to associate with this popup window.
     */
    public ActivityPopupWindow(@NotNull Activity activity) {
        super();
        this.activity = activity;

        // If the Android API level is 22 or higher, set isAttachedInDecor to false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            // setAttachedInDecor needs API 22, so it is only called from that level up.
            this.setAttachedInDecor(false);
        }

        // Set the default size of the popup window to fill the parent.
        this.setWidth(-1);
        this.setHeight(-1);

        // Remove the background drawable of the popup window.
        this.setBackgroundDrawable(null);

        // Set the animation style of the popup window to match a dialog.
        this.setAnimationStyle(R.style.dialog_style);
    }

    /**
     * Returns the Activity associated with this popup window.
     *
     * @return The Activity associated with this popup window.
     */
    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Calls setBackgroundDrawable on the superclass.
     * This method is final to prevent subclasses from overriding it.
     *
     * @param background The drawable to set as the background of the popup window.
     */
    @Override
    public final void setBackgroundDrawable(@Nullable Drawable background) {
        super.setBackgroundDrawable(background);
    }

    /**
     * Dismisses the popup window.
     * Exceptions are caught and printed to the console.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // Dismiss errors are printed, not thrown, so callers can dismiss at any time.
            e.printStackTrace();
        }

    }

    /**
     * Shows the popup window.
     * If parent is null, the content view of the current activity window is used as the parent.
     *
     * @param parent The parent view for the popup window. If null, the content view of the current activity window is used.
     */
    public final void show(@Nullable ViewGroup parent) {
        Activity curActivity = APP.getCurrActivity();
        // Return if the current activity is the same as the activity associated with this popup window and it is either finishing or already showing.
        if (Intrinsics.areEqual(this.activity, curActivity) && (this.activity.isFinishing() || this.isShowing())) {
            return;
        }

        // Disable clipping so the popup window may extend beyond the screen bounds.
        this.setClippingEnabled(false);
        if (parent == null) {
            // Use the content view of the current activity window as the parent if parent is null.
            if (curActivity == null || Intrinsics.areEqual(this.activity, curActivity)) {
                View decorView = this.activity.getWindow().getDecorView();
                parent = (ViewGroup) decorView.findViewById(android.R.id.content);
            } else {
                View decorView = curActivity.getWindow().getDecorView();
                parent = (ViewGroup) (decorView.findViewById(android.R.id.content));
            }
        }


        try {
            // Show the popup window at the center of the parent view.
            if (parent != null) {
                // Any error while showing is dropped, and a null parent means the popup is not
                // shown.
                this.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shows the popup window.
     * This is a wrapper around the other show method, with parent defaulting to null.
     */
    public static void show(ActivityPopupWindow popupWindow, ViewGroup parent, int mask, Object marker) {
        // This static form mirrors a Kotlin default-argument bridge: bit 1 of mask means use the
        // default null parent.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
        }
        if ((mask & 1) != 0) {
            parent = (ViewGroup) null;
        }

        popupWindow.show(parent);
    }
}
