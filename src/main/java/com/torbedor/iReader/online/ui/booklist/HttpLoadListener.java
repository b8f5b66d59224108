/*
 * Handles a page response for one of ActivityMyBookList's two lists, where loadType 1 works on the
 * collect fields and 2 on the my fields.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.net.OnHttpsEventListener;

//网络请求回调
class HttpLoadListener implements OnHttpsEventListener {
    final ActivityMyBookList list;
    final int loadType;
    
    HttpLoadListener(ActivityMyBookList list, int loadType) {
        this.list = list;
        this.loadType = loadType;
    }
    
    /**
     * The matching can-load flag is set back to true before the event is checked, so every
     * response, failures included, allows the next load to start.
     */
    public void onHttpEvent(int event, Object obj) {
        if (loadType == 1) {
            list.collectCanLoad = true;
        } else if (loadType == 2) {
            list.myCanLoad = true;
        }
        // Event 0 posts LoadErrorRunnable to the activity's handler. Event 5 with a body passes
        // the string to accessParseBookLists. Other events and a null body do nothing more.
        if (event == 0) {
            list.mHandler.post(new LoadErrorRunnable(this));
        } else if (event == 5){
            if (obj == null) {
                return;
            }
            list.accessParseBookLists((String) obj, loadType);
        }
    }
}
