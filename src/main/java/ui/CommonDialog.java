package ui;

import android.content.Context;
import android.content.DialogInterface;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;

/**
 * Thin subclass that only forwards each constructor to BaseDialog unchanged, so callers in this
 * package can use one concrete dialog type.
 */
public class CommonDialog extends BaseDialog {
    public CommonDialog(Context context) {
        super(context);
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
