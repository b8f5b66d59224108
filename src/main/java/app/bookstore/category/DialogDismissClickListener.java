/*
 * Dismisses the book detail page's forbid dialog, then calls the page's goBack5.
 */
package app.bookstore.category;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final BookDetailFragment page;

    DialogDismissClickListener(BookDetailFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.krForbidDialog.dismiss();
        page.goBack5();
    }
}
