/*
 * Listener handed to SmsSender.sendSms by autoRegister: a result of 1 forwards the data as object
 * message 16, and any other result sends empty message 19.
 */
package app.download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SmsSender;

class AutoRegisterCallback implements SmsSender.SmsSendListener {
    final JsAccountBridge jsBridge;
    
    AutoRegisterCallback(JsAccountBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void onSmsResult(int result, Object data) {
        if (result == 1) {
            APP.sendObjectMessage(16, data);
        } else {
            APP.sendEmptyMessage(19);
        }
    }
}
