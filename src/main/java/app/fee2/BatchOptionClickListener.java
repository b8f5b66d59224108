/*
 * Handles a tap on one batch-purchase option: it closes the options sheet, opens the order flow
 * for the tapped chapter count, then records analytics keyed by the option's slot position.
 */
package app.fee2;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import l8.UmengEvents;
import com.torbedor.read.R;

class BatchOptionClickListener implements View.OnClickListener {
    final FeeChapterWindow window;

    BatchOptionClickListener(FeeChapterWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.hide();
        // The plain tag holds the option's chapter count, set by fillBatchOptions; a missing or
        // non-integer tag would throw here.
        int count = (int) view.getTag();
        // The order controller is created once and kept on the window, then rebound to the
        // window's current activity on every click, since setActivity may have replaced it.
        if (window.orderController == null) {
            window.orderController = new DraviNo(window.activity);
        }
        window.orderController.attachActivity(window.activity);
        String batchTag = null;
        String batchName = null;
        window.orderController.show(window.bookId, window.chapterIndex, window.chapterId, window.chapterTitle, window.bookType, count);
        // The level is the 1-based slot position set by fillBatchOptions, so the third slot maps
        // to the 50-chapter names. When the level is absent only the analytics are skipped,
        // because the order view is already shown.
        Integer feeLevel = (Integer) view.getTag(R.id.batch_fee_level);
        if (feeLevel == null) {
            return;
        }
        // A level outside 1 to 6 leaves both names null, and the events are still sent with those
        // null values.
        switch (feeLevel) {
            case 1:
                batchTag = "download_10_chapter";
                batchName = "10chapter";
                break;
            case 2:
                batchTag = "download_20_chapter";
                batchName = "20chapter";
                break;
            case 3:
                batchTag = "download_50_chapter";
                batchName = "50chapter";
                break;
            case 4:
                batchTag = "download_100_chapter";
                batchName = "100chapter";
                break;
            case 5:
                batchTag = "download_200_chapter";
                batchName = "200chapter";
                break;
            case 6:
                batchTag = "download_all_chapter";
                batchName = "allchapter";
                break;
        }
        BEvent.gaEvent("readingprocess", "buychapter", batchName, null);
        BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", batchTag, "book_id", window.bookId));
    }
}
