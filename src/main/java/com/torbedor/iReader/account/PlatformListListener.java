/*
 * Feeds a platform-list response from event 5 to PlatformListFetcher.parsePlatformList. On event 0
 * it reports result 1 with a null list and an empty message, and other events are ignored.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class PlatformListListener implements OnHttpsEventListener {
    final PlatformListFetcher owner;
    PlatformListListener(PlatformListFetcher owner){ this.owner=owner; }
@Override
    public void onHttpEvent(int eventType, Object response) {
        if (eventType == 5) {
            String strPlatform = (String) response;
            owner.parsePlatformList(strPlatform);

        } else if (eventType == 0) {
          if (owner.callback != null)
                owner.callback.onPlatforms(owner.userName, 1, null, "");
        }
    }

}
