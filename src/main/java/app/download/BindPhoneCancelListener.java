/*
 * Cancel callback for the bind-phone dialog: cancelling stops the pending SMS send through
 * SmsSender.cancel and ignores its data.
 */
package app.download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SmsSender;

class BindPhoneCancelListener implements APP.CancelCallback {
    final JsAccountBridge jsBridge;
    
    BindPhoneCancelListener(JsAccountBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void onCancel(Object data) {
        SmsSender.cancel();
    }
}
