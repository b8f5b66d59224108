/*
 * On a tap, copies the zoom view's current display rectangle and hands it to the owning detail
 * fragment's hideCartoonPreview.
 */
package app.bookstore.category;

import android.graphics.RectF;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final CartoonDetailFragment fragment;

    ImageClickListener(CartoonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RectF rectF = new RectF(fragment.imageView.getDisplayRect());
        fragment.keyHandler.hideCartoonPreview(rectF);
    }
}
