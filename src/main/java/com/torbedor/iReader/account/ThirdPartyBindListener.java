/*
 * Reports the outcome of a third-party bind request to the binder's callback. For both event 0 and
 * event 5, an inactive binder turns the result into onBundCancel. Otherwise event 0 completes with
 * failure and code -1, and event 5 parses the String response and completes with its success flag
 * and the stored resultCode.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class ThirdPartyBindListener implements OnHttpsEventListener {

    final ThirdPartyBinder owner;

    ThirdPartyBindListener(ThirdPartyBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int msgType, Object result) {
        switch (msgType) {
            case 0: {
                if (!owner.isActive()) {
                    if (owner.callback != null) {
                        owner.callback.onBundCancel();
                    }
                    return;
                }

                if (owner.callback != null) {
                    owner.callback.onBundComplete(false, -1);
                }
            }
            break;

            case 5: {
                if (!owner.isActive()) {
                    if (owner.callback != null) {
                        owner.callback.onBundCancel();
                    }
                    return;
                }

                // parseBindResult writes resultCode before it is read on the next line; when the
                // JSON fails to parse, resultCode keeps its earlier value.
                boolean success = owner.parseBindResult((String) result);
                if (owner.callback != null) {
                    owner.callback.onBundComplete(success, owner.resultCode);
                }
            }
            break;

            default:
                break;
        }
    }
}
