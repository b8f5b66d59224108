/*
 * Adds a batch size to the owner's loaded-item total. It keeps load-more enabled while the total
 * is below pageCount, and otherwise disables it and calls onLoadEnd.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

/**
 * 累加已加载数量并判断是否还有更多数据的任务
 */
class LoadMoreDelayTask implements Runnable {
    final int increment;
    final AbsActivityDetailLoadMore owner;

    /**
     * The end argument is stored as the amount added per run.
     */
    LoadMoreDelayTask(AbsActivityDetailLoadMore owner, int end) {
        this.owner = owner;
        increment = end;
    }

    @Override
    public void run() {
        owner.itemCount += increment;
        // For example, with pageCount 30, a total going from 10 to 20 keeps hasMore, and a total
        // reaching 30 ends loading.
        if (owner.itemCount < owner.pageCount) {
            owner.hasMore = true;
        } else {
            owner.hasMore = false;
            owner.onLoadEnd();
        }
    }
}
