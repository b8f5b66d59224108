/*
 * Deferred call to showRatingPrompt with the source captured at construction, evaluated when run.
 */
package com.torbedor.iReader.bookshelf.ui;

final class RatingRunnable implements Runnable {
    final RatingPromptHelper.RatingSource source;
    RatingRunnable(RatingPromptHelper.RatingSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        RatingPromptHelper.showRatingPrompt(source);
    }
}
