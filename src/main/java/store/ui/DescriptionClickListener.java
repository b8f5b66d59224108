/*
 * Toggles the expanded state of the clicked description; it must only be attached to a
 * DescriptionTextView, since the view is cast to one.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.ui.view.DescriptionTextView;

class DescriptionClickListener implements View.OnClickListener {
    final BookDetailAdapter detail;

    DescriptionClickListener(BookDetailAdapter detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        ((DescriptionTextView) view).toggleExpanded();
    }
}
