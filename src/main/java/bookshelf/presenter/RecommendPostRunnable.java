/*
 * Runnable that delivers a parsed recommendation to the shelf fragment held by the presenter.
 * RecommendCallback queues it on the presenter's handler.
 */
package bookshelf.presenter;

import dialog.RecommendInfo;

class RecommendPostRunnable implements Runnable {
    final RecommendCallback outer;
    final RecommendInfo result;

    RecommendPostRunnable(RecommendCallback outer, RecommendInfo result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        outer.host.shelfView.showItem(result);
    }
}
