/*
 * Runnable that calls the page's loginSuccess JavaScript function in the owning JavascriptAction's
 * web view.
 */
package com.torbedor.iReader.online;

class LoginSuccessTask implements Runnable {
    final JavascriptAction owner;
    
    LoginSuccessTask(final JavascriptAction owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.webView.loadUrl("javascript:loginSuccess()");
    }
}
