/*
 * Asks the adapter's comment listener to open the catalog on click, and does nothing when no
 * listener is set.
 */
package store.ui;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final BookDetailAdapter detail;

    ExpandClickListener(BookDetailAdapter detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if (detail.commentListener != null) {
            detail.commentListener.openCatalog();
        }
    }
}
