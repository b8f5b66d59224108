/*
 * Collects a book list name in a dialog. It hides the base dialog's bar and bottom areas and
 * inflates its own layout: an input field, submit and cancel buttons, a prompt line and a
 * remaining-characters counter. The input is pre-filled with initialText. NameLengthWatcher keeps
 * the counter in step with the text, SubmitClickListener2 checks the input and passes it to the
 * SubmitCallback set by setOutsideTouchListener, and CancelClickListener2 closes the dialog.
 * Showing the dialog also focuses the input and asks for the soft keyboard.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.read.R;

public class CreateBookListDialog2 extends ZyBaseDialog {

    /**
     * Receives the trimmed, non-empty name once submit passes its checks.
     */
    interface SubmitCallback {

        void onSubmit(String s);
    }

    private View submitView;

    EditText inputView;

    /**
     * Set only through setOutsideTouchListener; while it is null, submit does nothing after its
     * checks.
     */
    SubmitCallback callback;

    TextView cancelView;

    TextView promptView;

    private String[] items;

    /**
     * Must not be null, because initViews calls its length() to place the cursor at the end of the
     * text.
     */
    private String initialText;

    TextView numberView;

    public CreateBookListDialog2(Context context, String[] items, BookListCreateCallback callback, String initialText) {
        super(context, R.style.book_list__dialog_default);
        setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.items = items;
        this.initialText = initialText;
        // initViews reads context and initialText, so it must run after they are assigned.
        initViews();
    }

    @Override
    public void show() {
        super.show();
        showKeyboard();
    }

    private void showKeyboard() {

        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputView, 0);
        inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initViews() {
        barLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        setWindowAnimation(R.style.Animation_menuAnim);

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.book_list__update_book_list_name_dialog, null, false);
        inputView = (EditText) layout.findViewById(R.id.book_list__create_book_list_dialog__input_view);
        submitView = layout.findViewById(R.id.book_list__create_book_list_dialog__submit);
        cancelView = (TextView) layout.findViewById(R.id.book_list__create_book_list_dialog__cancle);
        promptView = (TextView) layout.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
        numberView = (TextView) layout.findViewById(R.id.booklist_overplus_description_number);
        inputView.addTextChangedListener(new NameLengthWatcher(this));
        // The watcher is added before setText, so the counter is filled in from initialText
        // straight away.
        inputView.setText(initialText);
        inputView.setSelection(initialText.length());
        submitView.setOnClickListener(new SubmitClickListener2(this));
        cancelView.setOnClickListener(new CancelClickListener2(this));
        setDialogContent(layout);
    }

    public TextView notifyUserInteraction() {
        return promptView;
    }

    public void showPrompt(String s) {

        promptView.setVisibility(View.VISIBLE);
        promptView.setText(s);
    }

    /**
     * Clears the text as well as hiding the view, so a later showPrompt starts from empty.
     */
    public void hidePrompt() {
        promptView.setVisibility(View.GONE);
        promptView.setText("");
    }

    public View getSubmitView() {
        return submitView;
    }

    public EditText getInputView() {
        return inputView;
    }

    public void setOutsideTouchListener(SubmitCallback callback) {
        this.callback = callback;
    }
}
