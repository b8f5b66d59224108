/*
 * Receives the detail request's reply: on event 5 with a non-null body it hands the string to
 * activity.parseDetail, then calls postRefresh. Any other event or a null body is ignored, with no
 * toast.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.net.OnHttpsEventListener;

class DetailDataListener implements OnHttpsEventListener {
        final ActivityDetailEdit activity;
        
        DetailDataListener(ActivityDetailEdit activity) {
            super();
            this.activity = activity;
        }
    
        @Override
        public void onHttpEvent(int eventId, Object obj) {
            switch (eventId) {
                case 5:
                    if (obj != null) {
                        activity.parseDetail((String) obj);
                        activity.postRefresh();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
