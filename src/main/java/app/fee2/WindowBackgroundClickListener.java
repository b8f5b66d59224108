/*
 * Closes the batch options sheet through FeeChapterWindow.hide when its background view is tapped.
 */
package app.fee2;

import android.view.View;

class WindowBackgroundClickListener implements View.OnClickListener {
    final FeeChapterWindow window;

    WindowBackgroundClickListener(FeeChapterWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.hide();
    }
}
