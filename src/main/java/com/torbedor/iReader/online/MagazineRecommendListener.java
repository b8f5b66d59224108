/*
 * Routes HTTP events of the recommendation request to its MagazineRecommendTask. Event 0 reports
 * onError with the task's price to the optional listener, event 5 passes the response body as a
 * string to onResponse, and the other listed events are ignored.
 */
package com.torbedor.iReader.online;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class MagazineRecommendListener implements OnHttpEventListener {
    final MagazineRecommendTask owner;
    
    MagazineRecommendListener(final MagazineRecommendTask owner) {
        this.owner = owner;
    }
    
    @Override
    public void onHttpEvent(final HttpChannel httpChannel, final int n, final Object o) {
        switch (n) {
            case 0: {
                if (this.owner.listener != null) {
                    this.owner.listener.onError(this.owner.price);
                }
                return;
            }
            case 5: {
                this.owner.onResponse((String)o);
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7: {}
        }
    }
}
