/*
 * Runnable that only calls showMenu() on the reader activity it was built with.
 */
package popup;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

public class BrowserUpdateTask implements Runnable {
    public final Activity_BookBrowser_TXT mHost;
    public BrowserUpdateTask(Activity_BookBrowser_TXT host) {
        mHost = host;
    }

    @Override
    public void run() {
        mHost.showMenu();
    }
}
