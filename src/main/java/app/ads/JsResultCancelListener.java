/*
 * When the dialog is cancelled, answers the wrapped JavaScript dialog result with cancel, so the
 * page's script is not left waiting for a reply.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultCancelListener implements DialogInterface.OnCancelListener {
    public final JsResult result;

    public JsResultCancelListener(JsResult result) {
        this.result = result;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.result.cancel();
    }
}
