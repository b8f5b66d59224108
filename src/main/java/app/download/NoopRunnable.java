/*
 * Runnable holding an AuthorizeCallback reference; running it has no effect, and AuthorizeCallback
 * posts it after a successful bind.
 */
package app.download;

class NoopRunnable implements Runnable {
    final JsAccountBridge.AuthorizeCallback callback;
    
    NoopRunnable(JsAccountBridge.AuthorizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Do nothing
        
    }
}
