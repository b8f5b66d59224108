/*
 * Task that, when run, first calls zap.IReader on the ResolutionTask's lifecycle callback and then
 * closes the dialog if it is still on screen.
 */
package api.client.internal;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabw;
import com.google.android.gms.common.api.internal.zap;

public final class DialogDismissTask
extends zabw {
    public final ResolutionTask task;
    public final Dialog dialog;

    public DialogDismissTask(ResolutionTask resolutionTask, Dialog dialog) {
        this.task = resolutionTask;
        this.dialog = dialog;
    }

    @Override
    public final void IReader() {
        zap.IReader(this.task.lifecycleCallback);
        // The isShowing check skips a dialog that was already dismissed.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
