/*
 * Runnable that clears the owning JavascriptAction's web view cache, including its files on disk.
 */
package com.torbedor.iReader.online;

class ClearCacheTask implements Runnable {
    final JavascriptAction owner;
    
    ClearCacheTask(final JavascriptAction owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.webView.clearCache(true);
    }
}
