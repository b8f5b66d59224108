/*
 * Wraps AdWebViewImpl.bind for one view in a Runnable so the call can be posted and run later.
 */
package app.ads;

public final class BindRunnable implements Runnable {
    public final AdWebViewImpl view;

    public BindRunnable(AdWebViewImpl adWebViewImpl) {
        this.view = adWebViewImpl;
    }

    @Override
    public final void run() {
        AdWebViewImpl.bind(this.view);
    }
}
