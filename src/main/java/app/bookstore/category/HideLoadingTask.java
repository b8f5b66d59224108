/*
 * Runnable that hides a MoreListFragment's loading overlay, first clearing any image still set on
 * its loading ImageView; it does nothing once the host is finishing.
 */
package app.bookstore.category;

import android.graphics.drawable.Drawable;
import android.view.View;

class HideLoadingTask implements Runnable {
    final MoreListFragment owner;

    HideLoadingTask(MoreListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isHostFinishing()) {
            return;
        }
        Drawable drawable = owner.loadingImage
                .getDrawable();
        if (drawable != null) {
            owner.loadingImage.setImageBitmap(null);
        }
        owner.loadingLayout.setVisibility(View.GONE);
    }
}
