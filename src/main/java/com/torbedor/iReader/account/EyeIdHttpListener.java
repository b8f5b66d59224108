/*
 * Turns HTTP events for an EyeIdFetcher into one onFinished call. Event 5 parses the String body
 * and reports the result with the fetcher's errorCode. Event 0 reports false with -1, and other
 * events report nothing.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class EyeIdHttpListener implements OnHttpsEventListener {
    final EyeIdFetcher owner;
    EyeIdHttpListener(EyeIdFetcher owner){ this.owner=owner; }
@Override
    public void onHttpEvent(int eventType, Object response) {
        boolean result = false;
        switch (eventType) {
            case 5:
                String jsonStr = (String) response;
                result = owner.parseEyeId(jsonStr);

                if (owner.callback != null)
                    owner.callback.onFinished(result, owner.errorCode);
                break;
            case 0:
                if (owner.callback != null)
                    owner.callback.onFinished(result, -1);
                break;
        }
    }

}
