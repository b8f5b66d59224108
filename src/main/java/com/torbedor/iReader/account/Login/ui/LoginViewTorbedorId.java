/*
 * An account-ID and password login form that inflates its layout into this LinearLayout; every
 * constructor calls initView, so the fields are ready once construction returns. Edits to either
 * field, setErrorMsg and refreshState all lead to updateState. updateState enables submit only
 * when both fields pass their checks, and shows the error line only while errorMsg is non-empty.
 * Tapping submit passes AccountRequest.TorbedorId and the raw text of both fields to
 * loginListener. Tapping the forget view fires forgetPasswordListener, and either tap does nothing
 * while its listener is null.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import app.account.AccountRequest;

import app.widget2.VoidCallback;
import app.widget2.AccountMergeCallback;

/**
 * 用户中心登录 账号Id登录组件
 */
public class LoginViewTorbedorId extends LinearLayout {

    public EditText accountEdit;
    public EditText passwordEdit;

    public TextView forgetView;
    public TextView errorMsgView;

    public Button submitButton;
    public AccountMergeCallback loginListener;

    public VoidCallback forgetPasswordListener;

    /**
     * Holds the last text given to setErrorMsg; updateState reads it, so passing null or an empty
     * string hides errorMsgView.
     */
    public String errorMsg;

    public LoginViewTorbedorId(Context context) {
        super(context);
        initView(context);
    }

    public LoginViewTorbedorId(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewTorbedorId(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Attached to accountEdit in initView; after each edit it re-evaluates the submit button and
     * the error line.
     */
    public TextWatcher bookTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            updateState();
        }
    };

    /**
     * Attached to passwordEdit; it does the same re-evaluation as bookTextWatcher, for the
     * password field.
     */
    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateState();
        }
    };

    public View.OnClickListener forgetClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (forgetPasswordListener != null) {
                forgetPasswordListener.onDone();
            }
        }
    };

    public View.OnClickListener submitClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loginListener != null){
                // Both fields are read when the tap happens, so the callback gets whatever text is
                // showing at that moment.
                loginListener.onResult(AccountRequest.TorbedorId,accountEdit.getText().toString(), passwordEdit.getText().toString());
            }
        }
    };

    /**
     * Prefills the account field and moves focus to the password field; null or empty input leaves
     * the form as it is.
     */
    public void setTorbedorId(String torbedorId) {
        if (TextUtils.isEmpty(torbedorId)) {
            return;
        }
        accountEdit.setText(torbedorId);
        // Places the cursor after the last character, e.g. after index 6 for "abc123".
        accountEdit.setSelection(torbedorId.length());
        passwordEdit.requestFocus();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's views as children, so the
        // findViewById lookups below must come after this call.
        inflater.inflate(R.layout.account_block_zhangyueid_login, this);

        accountEdit = (EditText) findViewById(R.id.account_block_zhangyueid_login_name);
        passwordEdit = (EditText) findViewById(R.id.account_block_zhangyueid_login_password);
        forgetView = (TextView) findViewById(R.id.account_block_zhangyueid_login_forget);
        errorMsgView = (TextView) findViewById(R.id.account_block_zhangyueid_login_errormsg);
        submitButton = (Button) findViewById(R.id.account_block_zhangyueid_login_submit);


        // Listeners are attached only after every lookup, because the watchers call updateState,
        // which touches submitButton and errorMsgView.
        accountEdit.addTextChangedListener(bookTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        forgetView.setOnClickListener(forgetClickListener);
        submitButton.setOnClickListener(submitClickListener);
    }

    public void setLoginListener(AccountMergeCallback listener) {
        this.loginListener = listener;
    }

    public void setForgetPasswordListener(VoidCallback listener) {
        this.forgetPasswordListener = listener;
    }

    public void setErrorMsg(String msg) {
        // errorMsg must be set before updateState runs, since that method decides visibility from
        // this field and not from the view's text.
        this.errorMsg = msg;
        errorMsgView.setText(msg);
        updateState();
    }

    public void refreshState(int state) {
        updateState();
    }

    /**
     * Submit is enabled only when both checks pass, e.g. account "reader01" with an empty password
     * keeps it disabled.
     */
    private void updateState() {
        boolean isError = !TextUtils.isEmpty(errorMsg);
        boolean accountState = isAccountValid();
        boolean submitState = isPasswordValid();

        if (accountState && submitState) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

        // GONE also drops the view from layout, so the form closes the gap while there is no
        // message.
        errorMsgView.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    private boolean isAccountValid() {
        String account = accountEdit.getText().toString();
        // Returns true for any non-empty text, e.g. "ab" passes; an empty field fails both terms.
        return !TextUtils.isEmpty(account) || account.length() >= 6;
    }

    private boolean isPasswordValid() {
        String account = passwordEdit.getText().toString();
        return !TextUtils.isEmpty(account) || account.length() >= 6;
    }
}
