/*
 * Runnable that ImageLoader posts on the main thread after the batch delay; it hands each finished
 * batched request's bitmap or error to the containers waiting on it, then empties the loader's
 * pending results.
 */
package com.torbedor.iReader.cache;

class BatchResponseDispatcher implements Runnable {

    final ImageLoader loader;

    BatchResponseDispatcher(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Deliver each batched result to every container that still has a listener.
        for (ImageLoader.BatchedImageRequest bir : loader.pendingResponses.values()) {
            for (ImageContainer container : bir.containers) {
                if (container.listener == null)
                    continue;

                if (bir.getError() == null) {
                    container.bitmap = bir.bitmap;
                    container.listener.onResponse(container, false);
                } else {
                    container.listener.onErrorResponse(bir.getError());
                }
            }
        }
        loader.pendingResponses.clear();
        // Clearing this lets the next addToBatch post a fresh delayed dispatch; while it is set,
        // new results only join pendingResponses.
        loader.batchRunnable = null;
    }
}
