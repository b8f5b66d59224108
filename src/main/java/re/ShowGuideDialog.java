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
     * Always shows full screen, as FullScreenDialog does: CardDialog.show's finishing-Activity check
     * and its replacement of the cancel and dismiss listeners do not run.
     */
    @Override
    public void show() {
        showFullScreen();
    }

}
