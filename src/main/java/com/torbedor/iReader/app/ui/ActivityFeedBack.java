/*
 * Feedback screen on the same confirm layout as the ask-book screen, but without a top-right
 * button. onCreate finds the views, then fetches the input method manager, then binds helper
 * listeners that each receive this activity. buildFeedbackParams joins the phone and message boxes
 * into a form-style string, or returns null for a blank message. startUploadMonitor runs a
 * MonitorConfigUploader on its own named thread.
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
import com.torbedor.read.R;

public class ActivityFeedBack extends ActivityBase {

    private TextView titleView;

    private GroupButtonUnSelected groupButton;

    EditText phoneBox;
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
        titleView = (TextView) findViewById(R.id.public_top_text_Id);
        groupButton = (GroupButtonUnSelected) findViewById(R.id.buttom_unselected);

        messageBox.setHint(APP.getString(R.string.feedbackmessage));
        titleView.setText(APP.getString(R.string.dialog_menu_feed));
        titleView.setVisibility(View.VISIBLE);

        // The button group's preselection is passed as a one-element array holding the value 1.
        Integer[] defaultSelected = new Integer[1];
        defaultSelected[0] = 1;

        groupButton.setColor(R.color.public_white);
        groupButton.setBackgroundResources(
                R.drawable.select_btn_selector, R.drawable.select_btn_selector,
                R.drawable.select_btn_selector);
        groupButton.setItems(R.array.ok);
        groupButton.setItemValue(defaultSelected);
    }

    private void initInputMethodManager() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void bindListeners() {
        messageBox.addTextChangedListener(new FeedBackTextWatcher(ActivityFeedBack.this));
        findViewById(R.id.public_top_btn_l).setOnClickListener(new FeedBackCloseListener(ActivityFeedBack.this));
        groupButton.setCompoundChangeListener(new FeedBackSubmitListener(ActivityFeedBack.this));
        // The runnable is posted to the message box, so it runs later from the main message queue,
        // after onCreate has finished.
        messageBox.post(new FeedBackShowKeyboardRunnable(ActivityFeedBack.this));
    }


    /**
     * Example: phone "555 " and message " bad page\n" give telphone=555&message=bad page&qq=. A
     * message that is empty or blank yields null.
     */
    public String buildFeedbackParams() {
        // Removing carriage returns leaves a box holding only "\r" with length 0. Whitespace-only
        // text passes this test but fails the trim check below.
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
        // The exit slide is set after super.finish, so it overrides the default transition for
        // this close.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Each call creates and starts a new thread named Thread_MonitorUpload. Repeated calls
     * therefore run several MonitorConfigUploader instances at the same time.
     */
    final void startUploadMonitor() {
        Thread uploadMonitor = new Thread(new MonitorConfigUploader(ActivityFeedBack.this));
        uploadMonitor.setName("Thread_MonitorUpload");
        uploadMonitor.start();
    }


}
