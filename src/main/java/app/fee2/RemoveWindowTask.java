/*
 * Final step of hiding the batch options sheet, posted by DraviNoHideListener. It detaches the
 * sheet from the decor view, clears the reference and ends the page tracking begun in
 * fillBatchOptions.
 */
package app.fee2;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class RemoveWindowTask implements Runnable {
    final DraviNoHideListener hideListener;

    RemoveWindowTask(DraviNoHideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void run() {
        // An already-removed sheet is skipped, so the tracking ends only once.
        if (hideListener.window.chapterWindowView != null && hideListener.window.chapterWindowView.getParent() != null) {
            hideListener.window.decorView.removeView(hideListener.window.chapterWindowView);
            hideListener.window.chapterWindowView = null;
            BEvent.umOnPageEnd("store_bookdetails_chapters_box");
        }
    }
}
