/*
 * Builds a dialog that asks for the name of a new book list. The constructor stores the callback
 * and the names array, then hides the base dialog's bar and bottom sections and inflates the
 * content layout. The close view dismisses the dialog, and the input gets a TapZoneDetector text
 * watcher. The submit view goes to SubmitCreateListener, which reads nameInput, existingNames and
 * submitting. The result runnables later update promptView, nameInput and callback.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.read.R;

public class CreateBookListDialog extends ZyBaseDialog {
    final BookListCreateCallback callback;
    EditText nameInput;
    /**
     * Passed unchanged to createBookList with each submit.
     */
    String[] existingNames;
    TextView promptView;
    /**
     * Set by SubmitCreateListener before a request and cleared by CreateFailRunnable, so only one
     * request is pending at a time.
     */
    boolean submitting = false;
    private View submitButton;

    public CreateBookListDialog(Context context, String[] names, BookListCreateCallback callback) {
        super(context, R.style.book_list__dialog_default);

        this.callback = callback;

        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT layout constants.
        setSize(-1, -2);

        // The context must be assigned before notifyUserInteraction, because the LayoutInflater
        // there is created from it.
        this.context = context;
        existingNames = names;
        notifyUserInteraction();
    }

    private void notifyUserInteraction() {
        barLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        setWindowAnimation(R.style.Animation_menuAnim);

        LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.book_list__create_book_list_dialog, null, false);

        ImageView closeView = (ImageView) contentLayout.findViewById(R.id.book_list__create_book_list_dialog__close);
        closeView.setOnClickListener(new CloseDialogListener(this));
        nameInput = (EditText) contentLayout.findViewById(R.id.book_list__create_book_list_dialog__input_view);
        nameInput.addTextChangedListener(new TapZoneDetector(this));

        submitButton = contentLayout.findViewById(R.id.book_list__create_book_list_dialog__submit);

        promptView = (TextView) contentLayout.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);

        submitButton.setOnClickListener(new SubmitCreateListener(this));

        setDialogContent(contentLayout);
    }
}
