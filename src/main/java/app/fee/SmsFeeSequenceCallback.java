package app.fee;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import app.host.SmsSender;

class SmsFeeSequenceCallback implements SmsSender.SmsCallback {
    final SmsFeeSequence owner;

    SmsFeeSequenceCallback(SmsFeeSequence owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int status, Object data) {
        if (status == 1) {
            if (owner.sendIndex + 1 == owner.smsAddresses.length) {
                APP.sendMessage(601, owner.requestId, 1);
            } else if (owner.confirmWaitMillis > 1000) {
                Message msg = new Message();
                msg.what = 606;
                Bundle bundle = new Bundle();
                bundle.putSerializable("feeSMS", owner);
                msg.setData(bundle);
                APP.sendMessageDelay(msg, owner.confirmWaitMillis);
            } else {
                owner.sendNext();
            }
        } else {
            APP.sendEmptyMessage(602);
        }
    }
}
