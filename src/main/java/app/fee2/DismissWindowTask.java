/*
 * Deferred hide of the batch options sheet, posted by dismissSafely through APP.postRunnable.
 */
package app.fee2;

class DismissWindowTask implements Runnable {
    final FeeChapterWindow window;

    DismissWindowTask(FeeChapterWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.hide();
    }
}
