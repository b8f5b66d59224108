/*
 * Last step of the cover fade-out: removes the flying cover view from the book detail page's
 * content root.
 */
package app.bookstore.category;

class RemoveViewRunnable implements Runnable {
    final RemoveViewStarter starter;

    RemoveViewRunnable(RemoveViewStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        starter.listener.page.contentRoot.removeView(starter.listener.page.flyCoverView);
    }
}
