/*
 * Listener for the SMS sent by bindPhone. It first hides the progress dialog, then forwards the
 * parameter as object message 13 on a result of 1, or shows the bind-phone error toast for any
 * other result.
 */
package app.download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SmsSender;

import app.resources.ResourceIds;

class BindPhoneCallback implements SmsSender.SmsSendListener {
    final JsAccountBridge jsBridge;
    
    BindPhoneCallback(JsAccountBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void onSmsResult(int result, Object param) {
        APP.hideProgressDialog();
        if (result == 1) {
            APP.sendObjectMessage(13, param);
        } else {
            APP.showToast(ResourceIds.stringIds.app_bind_phone_num_error);
        }
    }
}
