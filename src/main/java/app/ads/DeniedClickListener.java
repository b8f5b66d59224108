/*
 * Dialog click listener that reports the text "Operation denied by user." to its zzbqq callback
 * through IReader, whichever button was pressed.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzbqq;

public final class DeniedClickListener implements DialogInterface.OnClickListener {
    public final zzbqq callback;

    public DeniedClickListener(zzbqq callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.IReader("Operation denied by user.");
    }
}
