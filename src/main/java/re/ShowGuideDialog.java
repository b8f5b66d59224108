package re;

import android.content.Context;
import android.content.DialogInterface;

public class ShowGuideDialog extends CardDialog {

    public ShowGuideDialog(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener, int backgroundStyle) {
        super(context, cancelable, cancelListener, backgroundStyle);
    }

    public ShowGuideDialog(Context context, int theme) {
        super(context, theme);
    }

    public ShowGuideDialog(Context context, int theme, int style) {
        super(context, theme, style);
    }

    public ShowGuideDialog(Context context, int theme, int style, int effectStyle) {
        super(context, theme, style, effectStyle);
    }

    /**
     * Delegates entirely to doShow. super.show() is never called from here, so whatever the
     * superclass's show() adds beyond doShow does not run.
     */
    @Override
    public void show() {
        doShow();
    }

}
