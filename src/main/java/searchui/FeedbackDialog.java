/*
 * A modal dialog that collects a book name and an optional author name, then hands control to a
 * caller-supplied listener. initView inflates the layout, caches the two edit fields and the
 * confirm button, and ties the button's enabled state to whether the book-name field is empty.
 * setBookName can prefill the book name, and setConfirmListener wraps the caller's listener so
 * that it runs only when a book name is present. The caller reads the entered text back through
 * getAuthorName and getBookName.
 */
package searchui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.read.R;
import java.lang.reflect.Field;

import yd.ViewUtils;

public class FeedbackDialog extends Dialog {

    public View contentView;
    public View confirmButton;
    public EditText authorNameEdit;
    public EditText bookNameEdit;

    public Context context;
    public String text;

    public FeedbackDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        // Order matters here: on the platform Dialog, setCanceledOnTouchOutside(true) also turns
        // cancelable back on, so the dialog ends up cancelable.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        this.context = context;
        initView(context);
    }

    /**
     * Also keeps the raw value in text. Setting the field fires the TextWatcher, so the confirm
     * button's enabled state follows the prefilled name. Any exception is printed and swallowed,
     * leaving the field as it was.
     */
    public void setBookName(String text){
        this.text = text;
        try{
            bookNameEdit.setText(text);
            // Moves the cursor to the end, e.g. "Dune" places it at offset 4; null or empty text
            // skips this.
            if (!TextUtils.isEmpty(text))
                bookNameEdit.setSelection(text.length());
        }catch (Exception e){
            //something wrong while set book name to edittext
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Width is set only before the first display; integer division runs first, so a 1080px
        // screen gives 1080/6*5 = 900px.
        if (!isShowing()) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.width = ViewUtils.getScreenWidth(getContext()) / 6 * 5;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(windowParams);
        }
        super.show();
    }

    public String getAuthorName(){
        return authorNameEdit.getText().toString();
    }

    public String getBookName(){
        return bookNameEdit.getText().toString();
    }

    public void setConfirmListener(final View.OnClickListener listener) {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is repeated at click time, so an empty book name does nothing even if
                // the button was reached while enabled. The keyboard is hidden and the dialog
                // dismissed before the caller's listener runs.
                if (!TextUtils.isEmpty(bookNameEdit.getText())) {
                    ViewUtils.hideSoftInput(context, authorNameEdit);
                    dismiss();
                    listener.onClick(v);
                }
            }
        });
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.feedback_dialog_layout, null);
        authorNameEdit = (EditText) contentView.findViewById(R.id.feedback_author_name);
        bookNameEdit = (EditText) contentView.findViewById(R.id.feedback_book_name);
        confirmButton = contentView.findViewById(R.id.feedback_edit_dialog_confirm);

        bookNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher runs only on edits, so before any edit the button keeps whatever
                // state the layout gives it.
                if (TextUtils.isEmpty(editable)) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        });

        try {
            // Reflection sets the cursor drawable of the author field only, on API 12 and up; any
            // failure is ignored and the default cursor stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorField.setAccessible(true);
                cursorField.set(authorNameEdit, R.drawable.feedback_dialog_editview_cursor); 
            }
        } catch (Exception ignored) {
        }

        setContentView(contentView);
    }
}
