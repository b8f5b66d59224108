/*
 * Builds and shows a two-button dialog on the current activity asking whether to delete one shelf
 * book. The platform cannot cancel the dialog. Back-key presses go to ShelfDialogKeyListener and
 * outside touches go to ShelfDialogDismissListener, and each of these dismisses the dialog itself.
 * Button changes go to ShelfDialogCompoundListener, which deletes bookItem when it receives true.
 */
package app.bookshelf;

import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.read.R;
import dialog.BookHolder;

/**
 * Shows the "delete iReader book?" confirmation dialog.
 */
class ShelfDeleteDialogRunnable implements Runnable {

    final BookShelfFragment fragment;
    final BookHolder bookItem;

    ShelfDeleteDialogRunnable(BookShelfFragment fragment, BookHolder bookItem) {
        this.fragment = fragment;
        this.bookItem = bookItem;
    }

    @Override
    public void run() {
        // With no current activity there is nothing to build the dialog on, so nothing is shown.
        if (APP.getCurrActivity() == null) return;

        final ButtonDialog dialog = new ButtonDialog(APP.getCurrActivity());
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new ShelfDialogKeyListener(this, dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOutsideTouchListener(new ShelfDialogDismissListener(this, dialog));
        dialog.setTitle(R.string.dict_dlg_restmind_title);
        Boolean[] checkStates = new Boolean[]{false, true};
        TextView tv = dialog.getTipTextView();
        if (tv != null) {
            // Padding on the tip text is cleared only when the dialog supplies that view; a null
            // view is skipped.
            tv.setPadding(0, 0, 0, 0);
        }
        dialog.setTipTextResource(R.string.bookshelf_no_ireaderbook_delete_content);
        int color1 = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int color2 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int color3 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        dialog.setButtonTextArray(new String[]{APP.getString(R.string.btn_cancel), APP.getString(R.string.bookshelf_no_ireaderbook_delete)}, checkStates, color1, color2,
                color3);
        dialog.setCompoundChangeListener(new ShelfDialogCompoundListener(this, dialog));
        dialog.show();
    }
}
