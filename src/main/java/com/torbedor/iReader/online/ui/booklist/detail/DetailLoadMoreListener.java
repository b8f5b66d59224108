/*
 * Loads the next page of books when the list asks for more, unless canLoadMore is false or a load
 * is running. loading is set before loadBooks, so further calls return early while it stays true.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class DetailLoadMoreListener implements ViewLoadMore.LoadMoreListener {
        final AbsActivityDetail detail;
        
        DetailLoadMoreListener(AbsActivityDetail detail) {
            super();
            this.detail = detail;
        }
    
        @Override
        public void loadNextPage() {
            if (!detail.canLoadMore) {
                return;
            }
            if (detail.loading) {
                return;
            }
            detail.loading = true;
            detail.contentView.loadBooks(detail.bookListId, detail.page, detail.getDetailTitle(),new BookListLoadListener(this));
        }
    }
