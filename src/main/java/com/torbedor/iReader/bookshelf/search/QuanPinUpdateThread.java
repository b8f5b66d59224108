/*
 * Background thread that rebuilds pinyin data for the books and then sets the stored
 * "QuanPinUpdate" flag. Once the flag is set, later startUpdate calls do nothing.
 */
package com.torbedor.iReader.bookshelf.search;

import com.torbedor.iReader.DB.SPHelperTemp;

public class QuanPinUpdateThread extends Thread {
    private SearchCallback listener;
    public QuanPinUpdateThread() {
        super("ThreadUpdate");
    }
    
    public void startUpdate(){
        if(!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)){
            start();
        }
    }
    
    public void setListener(SearchCallback listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        SearchManager.getInstance().updatePinyinForBooks(false);
        SPHelperTemp.getInstance().setBoolean("QuanPinUpdate", true);
        // The listener runs on this worker thread, not the UI thread, which is why
        // DialogUpdateListener only posts to a handler. The listener is dropped after one call.
        if (this.listener != null) {
            this.listener.onSearchFinished();
            this.setListener(null);
        }
    }
}
