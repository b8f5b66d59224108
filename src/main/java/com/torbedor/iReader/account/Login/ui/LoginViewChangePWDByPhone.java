/*
 * Inflates a one-field password form into this layout and hands the entered text to a
 * StringCallback when the submit button is clicked. A TextWatcher keeps the button enabled only
 * while the field holds at least six characters. setErrorMsg shows a message, and clearError hides
 * it again and empties the field through resetView.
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

import app.widget2.StringCallback;

/**
 * 修改密码页面
 */
public class LoginViewChangePWDByPhone extends LinearLayout {
	public EditText oldPassword;
	public Button submitButton;
	public TextView errorView;
	public StringCallback listener;

	/**
	 * Last message passed to setErrorMsg; resetView uses whether it is empty to decide if
	 * errorView stays visible.
	 */
	public String errorMsg;

	public LoginViewChangePWDByPhone(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoginViewChangePWDByPhone(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoginViewChangePWDByPhone(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_password_change, this);
		oldPassword = (EditText) findViewById(R.id.account_block_password_change_oldpwd);
		submitButton = (Button) findViewById(R.id.account_block_password_change_submit);
		errorView = (TextView) findViewById(R.id.account_block_password_change_errormsg);

		oldPassword.addTextChangedListener(passwordWatcher);
		submitButton.setOnClickListener(submitClickListener);
	}

	public void setErrorMsg(String msg) {
		errorMsg = msg;
		errorView.setText(msg);
		errorView.setVisibility(View.VISIBLE);
	}

	public void setListener(StringCallback listener) {
		this.listener = listener;
	}

	/**
	 * Puts the given text into the password field and moves the cursor to its end; null or empty
	 * input leaves the current text unchanged.
	 */
	public void setSMSCode(String code) {
		if (!TextUtils.isEmpty(code)) {
			oldPassword.setText(code);
			oldPassword.setSelection(code.length());
		}
	}

	public TextWatcher passwordWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, including the programmatic ones from setSMSCode and
			// resetView, so the button state follows the current text.
			if (checkPasswordValid()) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		}
	};

	private void resetView() {
		boolean hasError = !TextUtils.isEmpty(errorMsg);
		// Clearing the text fires passwordWatcher, which already disables the button; the explicit
		// call below keeps it disabled either way.
		oldPassword.setText("");
		submitButton.setEnabled(false);
		errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
	}

	private boolean checkPasswordValid() {
		String password = oldPassword.getText().toString();
		// Length counts UTF-16 chars: "12345" (5) fails and "123456" (6) passes; the isEmpty test
		// adds nothing beyond the length test.
		if (!TextUtils.isEmpty(password) && password.length() >= 6) {
			return true;
		} else {
			return false;
		}
	}

	public void submit() {
		if (listener != null) {
			listener.onResult(oldPassword.getText().toString());
		}
	}

	public OnClickListener submitClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Hides any previous error before the listener runs; the listener can show a new one
			// through setErrorMsg.
			errorView.setVisibility(View.GONE);
			submit();
		}
	};

	/**
	 * The mode argument is not read. Because errorMsg is null by the time resetView runs,
	 * errorView stays gone and the field is emptied.
	 */
	public void clearError(int mode) {
		errorMsg = null;
		errorView.setText("");
		errorView.setVisibility(View.GONE);
		resetView();
	}
}
