package app.fee;

import com.torbedor.iReader.app.APP;
import app.host.SmsSender;

class SmsFeeBatchCallback implements SmsSender.SmsCallback {
    final SmsFeeBatch owner;

    SmsFeeBatchCallback(SmsFeeBatch owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int status, Object data) {
        if (status == 1) {
            if (owner.sendIndex + 1 == owner.smsAddresses.length) {
                APP.sendMessage(601, owner.requestId, 1);
            } else {
                APP.sendEmptyMessage(605);
            }
        } else {
            APP.sendMessage(602, owner.requestId, 0);
        }
    }
}
