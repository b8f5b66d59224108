/*
 * Shows a dialog where the user names a new book list, which is created with the given book ids.
 * The submit handler trims the name, rejects an empty one, and calls
 * BookListManager.createBookList, while the submitting flag stops a second tap from sending
 * another request while one is pending. Both callbacks are posted to the main looper. On success
 * the dialog hides the keyboard, closes and reports the code to the callback; on failure it shows
 * the message under the input or as a toast. A text watcher hides that inline message when the
 * name is edited.
 */
package booklist;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import booklist.BookListManager;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;

public class CreateBookListDialog extends BaseDialog {
    public String[] bookIds;
    public final BookListCallback source;
    public EditText nameInput;
    public TextView promptView;
    /**
     * True from sending a request until it fails; a success closes the dialog, so the flag is not
     * cleared there.
     */
    public boolean submitting = false;
    public View submitButton;

    public CreateBookListDialog(Context context, String[] bookIds, BookListCallback source) {
        super(context, R.style.book_list__dialog_default);

        this.source = source;
        // Height follows the content of the body view.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.bookIds = bookIds;
        initViews();
    }

    private void initViews() {
        titleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        setAnimationStyle(R.style.Animation_menuAnim);

        LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(context).inflate(
                R.layout.book_list__create_book_list_dialog, null ,false);
        ((ImageView) linearLayout.findViewById(R.id.book_list__create_book_list_dialog__close))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

        nameInput = (EditText) linearLayout.findViewById(
                R.id.book_list__create_book_list_dialog__input_view);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A visible prompt stays while the text is longer than 15 characters; any edit
                // that leaves 15 or fewer hides it.
                if (nameInput.getText().toString().length() > 15) {
                    return;
                }
                // promptView is looked up after this watcher is added, and the null check covers
                // any text change before that point.
                if (promptView != null &&
                        promptView.getVisibility() == View.VISIBLE) {
                    promptView.setVisibility(View.GONE);
                }
            }
        });
        submitButton = linearLayout.findViewById(R.id.book_list__create_book_list_dialog__submit);
        promptView = (TextView) linearLayout.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a name made only of spaces counts as empty and gets the toast
                // instead of a request.
                final String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    APP.showToast(R.string.book_list_general__input_null);
                    return;
                }

                // Checked after the empty test, so a blank name still shows its toast while a
                // request is pending.
                if (submitting) {
                    return;
                }
                submitting = true;
                BookListManager.getInstance().createBookList(1, name, "", bookIds, new BookListManager.OnCreateBookListListener() {
                    @Override
                    public void onSuccess(final int code) {
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                promptView.setVisibility(View.GONE);
                                // The keyboard is hidden before dismiss, while the input view is
                                // still attached.
                                UiUtil.hideVirtualKeyboard(APP.getAppContext(), nameInput);
                                dismiss();
                                APP.showToast(R.string.book_list__general__add_book_success_toast);

                                if (source != null) {
                                    // The code received from the manager is handed to the callback
                                    // unchanged.
                                    source.onSuccess(code);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final int code, final String message) {
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared first so the user can correct the name and submit again.
                                submitting = false;
                                // 31213~31220 的错误信息显示在输入框下方
                                if ( code >= 31213 && code <= 31220) {
                                    // Only errors in this range also notify the callback; other
                                    // codes show a toast and leave source untouched.
                                    promptView.setVisibility(View.VISIBLE);
                                    promptView.setText(message);
                                    if (source != null) {
                                        source.onFail();
                                    }
                                } else {
                                    APP.showToast(message);
                                }
                            }

                        });
                    }
                });
            }
        });

        setBodyView(linearLayout);
    }
}
