/*
 * Base for the shake reactions: it holds the activity, the detector and one lazily built dialog
 * that subclasses create and reuse, and it leaves onShake from ShakeDetector.ShakeListener to
 * them.
 */
package shake;

import android.app.Activity;

import app.shake.dialog.ShakeContentDialog;

public abstract class ShakeHandler implements ShakeDetector.ShakeListener {
    protected Activity activity;
    protected ShakeDetector detector;

    protected ShakeContentDialog dialog;

    public ShakeHandler(Activity activity, ShakeDetector shake) {
        this.activity = activity;
        this.detector = shake;
    }

    /**
     * Does nothing when no dialog has been built yet.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
