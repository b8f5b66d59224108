/*
 * Cancels the pending update request when the progress dialog is cancelled.
 */
package app.update;

import com.torbedor.iReader.app.APP;

final class SoftUpdateCancelListener implements APP.CancelCallback {
    @Override
    public void onCancel(Object extra) {
        SoftUpdate.dismissProgress();
    }
}
