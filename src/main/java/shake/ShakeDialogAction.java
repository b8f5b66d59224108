/*
 * Base for shake responses: it keeps the host activity, the detector that created it, and a dialog
 * that subclasses build on demand and that dismissDialog closes if present.
 */
package shake;

import android.app.Activity;

public abstract class ShakeDialogAction implements ShakeDetector.ShakeListener {
    public Activity activity;

    public app.shake.dialog.ShakeContentDialog dialog;

    public ShakeDetector detector;

    public ShakeDialogAction(Activity act, ShakeDetector detect) {
        this.activity = act;
        this.detector = detect;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
