/*
 * Dialog for entering or editing a name, pre-filled with a given value and showing a live counter
 * toward a 16-character limit. setupViews() builds the content once from the constructor and wires
 * the text watcher and the submit and cancel buttons. show() then focuses the field and raises the
 * keyboard. Submit checks the trimmed text and hands it to the SubmitListener without closing the
 * dialog, so the caller decides whether to dismiss or to call showPrompt() with a message.
 */
package booklist;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

public class NameInputDialog extends ZyBaseDialog {

    public String[] existingNames;
    public EditText nameInput;
    public String initialName;
    public TextView promptView;
    public TextView countView;
    public TextView cancelView;
    public View submitView;
    /**
     * Receives the accepted name; while it is null, a valid submit does nothing.
     */
    public SubmitListener submitListener;

    public interface SubmitListener {
        void onSubmit(String name);
    }

    /**
     * initialName must not be null, because setupViews() calls initialName.length() to place the
     * cursor.
     */
    public NameInputDialog(Context context, String[] existingNames, AdCallback ad,
                           String initialName) {
        super(context, R.style.book_list__dialog_default);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.existingNames = existingNames;
        this.initialName = initialName;
        setupViews();
    }

    private void setupViews() {
        // Hides the base dialog's bar and bottom areas so that only the inflated layout is shown
        // as the center view.
        barLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        setWindowAnimation(R.style.Animation_menuAnim);

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout dialogView = (LinearLayout) inflater.inflate(
                R.layout.book_list__update_book_list_name_dialog, null, false);

        nameInput = (EditText) dialogView.findViewById(
                R.id.book_list__create_book_list_dialog__input_view);
        submitView = dialogView.findViewById(R.id.book_list__create_book_list_dialog__submit);
        cancelView = (TextView) dialogView.findViewById(
                R.id.book_list__create_book_list_dialog__cancle);
        promptView = (TextView) dialogView.findViewById(
                R.id.booklist_filter_prompt_create_booklist_dialog);
        countView = (TextView) dialogView.findViewById(
                R.id.booklist_overplus_description_number);

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // up to 16 characters: show how many remain and hide the prompt
                if (nameInput.getText().toString().length() <= 16) {
                    int num = 16 - nameInput.getText().toString().length();
                    countView.setText(IMenu.file2ShelfHTML(
                            APP.getString(R.string.booklist_detail_last_name_number), num));
                    if (promptView != null) {
                        if (promptView.getVisibility() == View.VISIBLE) {
                            promptView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Set after the watcher is attached so that this call fires it and fills the counter from
        // the initial name; the cursor then moves to the end.
        nameInput.setText(initialName);
        nameInput.setSelection(initialName.length());

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Because of the trim, a name made only of spaces counts as empty; a network type
                // of -1 from Device.getNetworkType() shows the tip_net_error toast instead of
                // submitting.
                String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    APP.showToast(R.string.book_list_general__input_null);
                    return;
                }
                if (Device.getNetworkType() == -1) {
                    APP.showToast(R.string.tip_net_error);
                    return;
                }
                // Nothing here dismisses the dialog after a submit.
                if (submitListener != null) {
                    submitListener.onSubmit(name);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before dismissing so that it is not left up after the dialog
                // closes.
                UiUtil.hideVirtualKeyboard(getContext(), cancelView);
                dismiss();
            }
        });

        setCenterView(dialogView);
    }

    private void showKeyboard() {
        // Makes the field focusable and focused, asks the window to show the soft input, then
        // calls showSoftInput and toggleSoftInput on the input method manager.
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameInput, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public EditText getNameInput() {
        return nameInput;
    }

    public View getSubmitView() {
        return submitView;
    }

    /**
     * Hides and empties the prompt; typing within the limit also hides it through the watcher.
     */
    public void clearPrompt() {
        promptView.setVisibility(View.GONE);
        promptView.setText("");
    }

    @Override
    public void show() {
        // The keyboard is requested after super.show() so that the field is already in a visible
        // window.
        super.show();
        showKeyboard();
    }

    public TextView getPromptView() {
        return promptView;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void showPrompt(String msg) {
        // The prompt stays visible until clearPrompt() or the next edit that leaves the text at
        // most 16 characters long.
        promptView.setVisibility(View.VISIBLE);
        promptView.setText(msg);
    }
}
