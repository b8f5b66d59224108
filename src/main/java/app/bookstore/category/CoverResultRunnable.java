/*
 * Applies one page of story covers unless the host is finishing: a fresh load stops the spinner,
 * replaces the items and sets pageIndex to 1, while a load-more appends.
 */
package app.bookstore.category;

import java.util.List;

class CoverResultRunnable implements Runnable {
    final StoryPageFragment page;
    final boolean append;
    final int pageNo;
    final List covers;

    CoverResultRunnable(StoryPageFragment page, boolean append, int pageNo, List covers) {
        this.page = page;
        this.append = append;
        this.pageNo = pageNo;
        this.covers = covers;
    }

    @Override
    public void run() {
        if (page.isHostFinishing()) {
            return;
        }
        if (append) {
            // With pageIndex 3, a late page 3 is dropped, while page 4 is appended and pageIndex
            // becomes 4.
            if (pageNo <= page.pageIndex) {
                return;
            }
            page.pageIndex++;
            page.adapter.addItems(covers);
        } else {
            page.showNetworkError();
            page.pageIndex = 1;
            page.adapter.setItems2(covers);
        }
    }
}
