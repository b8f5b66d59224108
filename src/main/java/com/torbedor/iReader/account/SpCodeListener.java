/*
 * Delivers the outcome of an SpCodeSender send to its CodeCallback, tagged with the mode captured
 * at construction. Event 0 and event 5 both parse the payload and report success, the owner's
 * code, the mode and remains. In event 0, an exception on that path, such as a failed cast, is
 * instead reported as failure with code -1 and the owner's interval.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class SpCodeListener implements OnHttpsEventListener {

    final SpCodeSender owner;

    /**
     * The mode passed to sendCode, TRANS_MODE_SMS or TRANS_MODE_PHONE, echoed back as the type
     * argument of onResult.
     */
    final int type;

    SpCodeListener(SpCodeSender sender, int codeType) {
        this.owner = sender;
        this.type = codeType;
    }

    @Override
    public void onHttpEvent(int event, Object obj) {
        switch (event) {
            case 0:
                try {
                    boolean success = this.owner.parseSendResponse((String) obj);
                    if (this.owner.listener != null) {
                        this.owner.listener.onResult(success, this.owner.code, this.type, this.owner.remains);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (this.owner.listener != null) {
                        this.owner.listener.onResult(false, -1, this.type, this.owner.interval);
                        return;
                    }
                    return;
                }
            case 5:
                boolean success2 = this.owner.parseSendResponse((String) obj);
                if (this.owner.listener != null) {
                    this.owner.listener.onResult(success2, this.owner.code, this.type, this.owner.remains);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
