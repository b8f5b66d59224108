/*
 * Removes the book detail page's cartoon preview view from the group held by its fade-out
 * listener.
 */
package app.bookstore.category;

class RemoveChildRunnable implements Runnable {
    final ViewFadeOutListener listener;

    RemoveChildRunnable(ViewFadeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.group.removeView(listener.page.cartoonPreviewView);
    }
}
