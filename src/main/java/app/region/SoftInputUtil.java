/*
 * Static helpers that check, show, hide or toggle the on-screen keyboard through the platform
 * InputMethodManager. Each path gets the service from a Context. When that lookup returns null,
 * the method does nothing or returns false. The shorter overloads take the Context from a View, an
 * Activity or APP.getCurrActivity() and pass it to the two-argument forms.
 */
package app.region;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.iReader.app.APP;

public class SoftInputUtil {
    public static boolean isActive(EditText editText) {
        return isActive(editText.getContext(), editText);
    }

    public static boolean isActive(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMethodManager != null && inputMethodManager.isActive(view);
    }

    public static boolean isActive(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMethodManager != null && inputMethodManager.isActive();

    }

    public static void showSoftInput(View view) {
        showSoftInput(view.getContext(), view);
    }

    /**
     * Assumes APP.getCurrActivity() returns an activity, because hideSoftInput(Activity) calls
     * getWindow() on it with no null check.
     */
    public static void hideSoftInput() {
        Activity activity = APP.getCurrActivity();
        hideSoftInput(activity);
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The show flags are 0 and the hide flag is HIDE_NOT_ALWAYS, so a keyboard that was
            // opened with SHOW_FORCED is not closed by this toggle.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftInput(Activity activity) {
        // peekDecorView does not create the decor view. For an activity whose window has no
        // content yet, the call does nothing.
        View decorView = activity.getWindow().peekDecorView();
        if (decorView != null) {
            hideSoftInput(activity, decorView);
        }
    }

    public static void hideSoftInput(View view) {
        if (view != null) {
            hideSoftInput(view.getContext(), view);
        }
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Only hide while an input method is currently active
            if (inputMethodManager.isActive()) {
                // The view only provides the window token. Any view attached to the target window
                // works, which is why the Activity overload passes the decor view.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
