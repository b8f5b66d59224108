/*
 * Forwards pagination progress from the native page-dividing engine to the reading progress window
 * by passing each reported value to updateView.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.ui.window.WindowReadProgress;

class DividePageProgressCallback  implements JNIDividePageCallback {
    final Activity_BookBrowser_TXT activity;
    final WindowReadProgress progressWindow;

    DividePageProgressCallback(Activity_BookBrowser_TXT activity, WindowReadProgress progressWindow) {
        this.activity = activity;
        this.progressWindow = progressWindow;
    }

    @Override // com.torbedor.iReader.JNI.engine.JNIDividePageCallback
    public void onStart() {
    }

    @Override // com.torbedor.iReader.JNI.engine.JNIDividePageCallback
    public void onEnd() {
        // The end is shown as 99, the same value NavigationProgressCallback uses on success.
        this.progressWindow.updateView(99);
    }

    @Override // com.torbedor.iReader.JNI.engine.JNIDividePageCallback
    public void onChange(int j) {
        this.progressWindow.updateView(j);
    }
}
