package ui;

import android.content.Context;
import android.content.DialogInterface;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

/**
 * Thin subclass that only forwards each constructor to ZyBaseDialog unchanged (theme 0 is the
 * default theme), so callers in this package can use one concrete dialog type.
 */
public class CommonDialog extends ZyBaseDialog {
    public CommonDialog(Context context) {
        super(context, 0);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog(Context context, int themeResId, int extra) {
        super(context, themeResId, extra);
    }

    public CommonDialog(Context context, int extra, int extra2, int extra3) {
        super(context, extra, extra2, extra3);
    }

    public CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int themeResId) {
        super(context, cancelable, cancelListener, themeResId);
    }
}
