/*
 * Bridges the native navigation callback to the reading progress window. A successful navigation
 * sets the window to 99, the same end value DividePageProgressCallback uses when pagination
 * finishes.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.ui.window.WindowReadProgress;

class NavigationProgressCallback  implements JNINavigationCallback {
    final Activity_BookBrowser_TXT activity;
    final WindowReadProgress progressWindow;

    NavigationProgressCallback(Activity_BookBrowser_TXT activity, WindowReadProgress progressWindow) {
        this.activity = activity;
        this.progressWindow = progressWindow;
    }

    @Override // com.torbedor.iReader.JNI.ui.JNINavigationCallback
    public void onNavigationSuccess() {
        this.progressWindow.updateView(99);
    }
}
