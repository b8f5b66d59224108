/*
 * Builds and shows a two-button dialog about deleting the open book, on the current foreground
 * activity, and does nothing when no activity is current. The back key goes to DialogKeyListener
 * and outside taps go to DialogDismissCallback; both just dismiss the dialog. Button presses go to
 * AddToShelfListener, which deletes the book on the second button.
 */
package com.torbedor.iReader.read.ui;

import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.read.R;

class DeleteBookDialogTask implements Runnable {
    final Activity_BookBrowser_TXT activity;

    DeleteBookDialogTask(Activity_BookBrowser_TXT activity_BookBrowser_TXT) {
        this.activity = activity_BookBrowser_TXT;
    }

		@Override
		public void run() {
			if (APP.getCurrActivity() == null) {
				return;
			}
			final ButtonDialog dialog = new ButtonDialog(APP.getCurrActivity());
			// With cancelable and outside-cancel both off, the dialog closes only through the
			// listeners set here.
			dialog.setCancelable(false);
			dialog.setOnKeyListener(new DialogKeyListener(this, dialog));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOutsideTouchListener(new DialogDismissCallback(this, dialog));
			dialog.setTitle(R.string.dict_dlg_restmind_title);
			// The flags match the button texts by index: Cancel carries false and delete carries
			// true, which AddToShelfListener reads.
			Boolean[] checks = new Boolean[]{false, true};
			TextView textView = dialog.getTipTextView();
			if (textView != null) {
				textView.setPadding(0, 0, 0, 0);
			}
			dialog.setTipTextResource(R.string.bookshelf_no_ireaderbook_delete_content);
			int color1 = APP.getResources().getColor(R.color.color_font_default_title_dialog);
			int color2 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
			int color3 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
			dialog.setButtonTextArray(new String[]{APP.getString(R.string.btn_cancel), APP.getString(R.string.bookshelf_no_ireaderbook_delete)}, checks, color1, color2, color3);
			dialog.setCompoundChangeListener(new AddToShelfListener(this, dialog));
			dialog.show();
		}
}
