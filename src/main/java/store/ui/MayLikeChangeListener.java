/*
 * Handles a click on the may-like section's change control. It plays the GuessLikeView's slide
 * animation and logs a bookdetail_maylike_change analytics event under NativeStoreActivity and
 * bookdetail_maylike.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.ui.view.GuessLikeView;

class MayLikeChangeListener implements View.OnClickListener {
    final BookDetailAdapter owner;
    final GuessLikeView view;

    MayLikeChangeListener(BookDetailAdapter owner, GuessLikeView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.playSlideAnimation();
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike",
                "bookdetail_maylike_change", null);
    }
}
