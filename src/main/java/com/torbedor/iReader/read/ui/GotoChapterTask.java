/*
 * Runs after a chapter is picked from the list. Only when the layout core reports the current page
 * as an HTML fee page does it call setOrientationBuffer with the chapter id and a type.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Book.OnlineBook;

class GotoChapterTask  implements Runnable {
    final int chapterId;
    final ChapterSelectListener selectListener;

    GotoChapterTask(ChapterSelectListener selectListener, int chapterId) {
        this.selectListener = selectListener;
        this.chapterId = chapterId;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.selectListener.activity.layoutCore.isHtmlFeePageCur()) {
            // Type defaults to 1 and becomes 3 for an OnlineBook or when sourceType is 10; either
            // condition alone is enough.
            int type = 1;
            if (this.selectListener.activity.book instanceof OnlineBook) {
                type = 3;
            }
            if (this.selectListener.activity.sourceType == 10) {
                type = 3;
            }
            this.selectListener.activity.setOrientationBuffer(this.chapterId, type);
        }
    }
}
