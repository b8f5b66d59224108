/*
 * Screen for asking for a book, built on the confirm layout. It has a title, a top-right response
 * button, a message box, a phone box and a one-item button group. onCreate looks up and configures
 * the views, then fetches the input method manager, and binds listeners last. The listeners are
 * helper classes that each receive this activity. buildFeedbackParams turns the phone and message
 * boxes into a form-style string, or returns null when the message is blank.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public class ActivityAskBook extends ActivityBase {

    private TextView titleView;

    private TitleTextView topRightButton;
    private GroupButtonUnSelected groupButton;
    private EditText phoneBox;
    EditText messageBox;

    private static final int maxLength = 200;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle iBundle) {
        super.onCreate(iBundle);
        setContentView(R.layout.alert_ask_confirm);

        initViews();
        initInputMethodManager();
        bindListeners();
    }

    private void initViews() {

        phoneBox = (EditText) findViewById(R.id.phonenumbox);
        messageBox = (EditText) findViewById(R.id.messagebox);
        topRightButton = (TitleTextView) findViewById(R.id.public_top_btn_r);
        titleView = (TextView) findViewById(R.id.public_top_text_Id);
        groupButton = (GroupButtonUnSelected) findViewById(R.id.buttom_unselected);

        messageBox.setHint(APP.getString(R.string.ask_book_hint));
        titleView.setText(APP.getString(R.string.dialog_menu_online_use_book));
        titleView.setVisibility(View.VISIBLE);
        topRightButton.setText(APP.getString(R.string.ask_book_response));

        groupButton.setColor(R.color.public_white);

        groupButton.setBackgroundResources(
                R.drawable.select_btn_selector, R.drawable.select_btn_selector,
                R.drawable.select_btn_selector);
        // setItemValue takes an array of preselected values; this one-element array holds 1 for
        // the items loaded from R.array.ok.
        Integer[] defaultSelected = new Integer[1];

        defaultSelected[0] = 1;

        groupButton.setItems(R.array.ok);
        groupButton.setItemValue(defaultSelected);
    }

    private void initInputMethodManager() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void bindListeners() {
        messageBox.addTextChangedListener(new AskBookTextWatcher(ActivityAskBook.this));
        topRightButton.setOnClickListener(new AskBookFeedbackListener(ActivityAskBook.this));
        findViewById(R.id.public_top_btn_l).setOnClickListener(new AskBookCloseListener(ActivityAskBook.this));
        groupButton.setCompoundChangeListener(new AskBookSubmitListener(ActivityAskBook.this));
        // Posting to the message box defers the runnable until the view's message queue runs it,
        // which is after onCreate has returned.
        messageBox.post(new AskBookShowKeyboardRunnable(ActivityAskBook.this));
    }

    /**
     * For phone " 123 " and message "  hello ", the result is telphone=123&message=hello&qq=. Each
     * value is trimmed, and nothing else is changed or encoded.
     */
    public String buildFeedbackParams() {
        // This first test returns null only for an empty box or one holding nothing but carriage
        // returns. The trim test below also catches messages made only of spaces or newlines.
        if (messageBox.getText().toString().
                replace("\r", "").
                replace("\n", " ").length() <= 0) {
            return null;
        }

        if (messageBox.getText().toString().trim().
                equals("")) {
            return null;
        }
        return new StringBuffer().append("telphone=")
                .append(phoneBox.getText().toString().trim())
                .append("&message=")
                .append(messageBox
                        .getText().toString()
                        .trim())
                .append("&qq=").toString().trim();

    }

    @Override
    public void finish() {
        super.finish();
        // The slide-right animation is applied right after super.finish so that it replaces the
        // default exit transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }



}
