/*
 * Runnable for a JavascriptAction whose run does nothing.
 */
package com.torbedor.iReader.online;

class NoOpTask implements Runnable {
    final JavascriptAction owner;
    
    NoOpTask(final JavascriptAction owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
    }
}
