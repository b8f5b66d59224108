/*
 * A LinearLayout inflates the old/new password form into itself from each of its three
 * constructors. Edits in either field rerun one watcher, which enables submit only when the old
 * password is non-empty and the new one has at least 6 characters. Submit hides the error line and
 * hands both raw, untrimmed strings to the ChangePwdListener. The "by phone" link forwards the
 * code 1 to the ClickListener. Errors are shown through setErrorMsg and wiped by resetError, which
 * also empties both fields.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import app.widget2.ClickListener;
import app.widget2.ChangePwdListener;

/**
 * 修改密码的view
 */

public class LoginViewChangePWDByPassword extends LinearLayout {


    /**
     * Both listeners are optional; clicks and onSubmit do nothing for a listener that has not been
     * set.
     */
    public  ChangePwdListener changeListener;
    public  EditText newPwdInput, oldPwdInput;
    public  TextView errorView,pwdByPhoneView;

    public  Button submitButton;
    /**
     * Kept alongside the error view's text so clearInputs can decide whether the error line stays
     * visible.
     */
    public  String errorMsg;
    public ClickListener uiListener;

    public LoginViewChangePWDByPassword(Context context) {
        super(context);
        initView(context);

    }

    public LoginViewChangePWDByPassword(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }

    public LoginViewChangePWDByPassword(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setErrorMsg(String message) {
        errorMsg = message;
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    public void setListener(ChangePwdListener listener) {
        changeListener = listener;
    }

    public void setOnUiChangePWDClickListener(ClickListener listener)
    {
        uiListener = listener;
    }

    /**
     * Despite the name, this fills the new-password field and puts the cursor at its end; an empty
     * or null string is ignored.
     */
    public void setSMSCode(String id){
        if(!TextUtils.isEmpty(id)){
            newPwdInput.setText(id);
            newPwdInput.setSelection(id.length());
        }
    }

    /**
     * The field initializers for the watcher and listeners run before any constructor body, so
     * they are already non-null when this method attaches them.
     */
    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_password_change_by_old, this);

        oldPwdInput = findViewById(R.id.account_block_password_change_oldpwd);
        newPwdInput = findViewById(R.id.account_block_password_change_newpwd);
        submitButton = findViewById(R.id.account_block_password_change_submit);
        errorView = findViewById(R.id.account_block_password_change_errormsg);
        pwdByPhoneView = findViewById(R.id.account_block_password_change_pwd_by_phone);

        newPwdInput.addTextChangedListener(inputWatcher);
        oldPwdInput.addTextChangedListener(inputWatcher);
        submitButton.setOnClickListener(clickListener);
        pwdByPhoneView.setOnClickListener(clickListener);
        oldPwdInput.setOnFocusChangeListener(focusListener);
        newPwdInput.setOnFocusChangeListener(focusListener);

    }

    public     TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit in either field, so the submit state always reflects both
            // fields together.
            if(isInputValid())
                submitButton.setEnabled(true);
            else
                submitButton.setEnabled(false);
        }
    };

    public     OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.equals(submitButton))
            {
                errorView.setVisibility(View.GONE);
                if(changeListener != null)
                    changeListener.submit(oldPwdInput.getText().toString(),newPwdInput.getText().toString());

            }else if(v.equals(pwdByPhoneView)){
                if(uiListener != null){
                    uiListener.onClick(1);
                }
            }
        }
    };

    /**
     * Emptying both fields also fires the watcher, which disables submit too. The error line stays
     * visible only if errorMsg still holds text, and when called from resetError it is already
     * null, so the line is hidden.
     */
    private void clearInputs(){
        boolean hasError = !TextUtils.isEmpty(errorMsg);
        newPwdInput.setText("");
        oldPwdInput.setText("");
        submitButton.setEnabled(false);
        errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
    }

    /**
     * For example, old "x" with new "abc12" gives false, and with new "abc123" gives true; only
     * lengths are checked, not content or whether the two passwords differ.
     */
    private     boolean isInputValid()
    {
        String input = oldPwdInput.getText().toString();
        String newInput = newPwdInput.getText().toString();
        return !TextUtils.isEmpty(newInput) &&newInput.length() >=6 &&  !TextUtils.isEmpty(input) ;
    }

    public OnFocusChangeListener focusListener = new OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // Assumes each field's parent is a ViewGroup; the parent is marked selected only while
            // its field is enabled and focused.
            ViewGroup parent = (ViewGroup) v.getParent();
            parent.setSelected(v.isEnabled() && hasFocus);
        }
    };

    /**
     * Clears the message state first, so the clearInputs call below hides the error line.
     */
    public void resetError(int currentStep) {
        errorMsg = null;
        errorView.setText("");
        errorView.setVisibility(View.GONE);
        clearInputs();

    }

    /**
     * Submits the same untrimmed values as the button, but leaves the error line as it is.
     */
    public void onSubmit() {
        if(changeListener != null)
            changeListener.submit(oldPwdInput.getText().toString(),newPwdInput.getText().toString());
    }
}
