/*
 * Phone-number screen that switches between a number-entry step and a code/password step according
 * to an integer mode, and hands the typed values to callbacks. Each change to the mode, the error
 * text or either field's contents goes through updateState. updateState sets which sections show,
 * the submit label, and whether submit is enabled. Tapping the get-code view passes the number to
 * an InputCallback and disables that view until the owner calls updatePwdView. Submitting passes
 * AccountRequest.Phone, the number and the code/password to an AccountMergeCallback. A link shown
 * only in mode 1001 reports clicks to a ClickListener.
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

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.AccountRequest;

import app.widget2.ClickListener;
import app.widget2.InputCallback;
import app.widget2.AccountMergeCallback;

/**
 * 手机号登录页面
 */
public class LoginViewPhone extends LinearLayout {
	public EditText phoneEdit;
	public TextView sendMsgView;
	public EditText passwordEdit;
	public Button submitButton;
	public TextView errorView;
	public TextView getPwdView;
	public TextView changePwdView;
	public TextView passwordTitle;
	public LinearLayout nameLayout;
	public LinearLayout passwordLayout;
	public LinearLayout pcodeLayout;
	public LinearLayout tipsLayout;

	public AccountMergeCallback loginListener;
	public InputCallback pcodeListener;
	public ClickListener uiChangePwdListener;

	/**
	 * Read only by updateState; it starts at 0, which matches no case there, so the sections keep
	 * the layout's own visibility until setMode is called.
	 */
	public int mode;
	public String errorMsg;
	public boolean countdownRunning;
	public boolean sendFlag;
	public boolean getPwdEnabled;

	public LoginViewPhone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoginViewPhone(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoginViewPhone(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_phonenum_login, this);
		phoneEdit = (EditText) findViewById(R.id.account_block_phonenum_login_name);
		passwordEdit = (EditText) findViewById(R.id.account_block_phonenum_login_password);
		getPwdView = (TextView) findViewById(R.id.account_block_phonenum_login_getPassword);
		errorView = (TextView) findViewById(R.id.account_block_phonenum_login_errormsg);
		passwordTitle = (TextView) findViewById(R.id.account_block_phonenum_login_password_title);
		sendMsgView = (TextView) findViewById(R.id.account_block_phonenum_login_sendmsg);

		submitButton = (Button) findViewById(R.id.account_block_phonenum_login_submit);
		nameLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_nameinput);
		passwordLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_passwordinput);
		pcodeLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_pcode);
		tipsLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_tips);
		changePwdView = (TextView) findViewById(R.id.account_block_phonenum_login_changepwd_pwd);

		getPwdEnabled = true;

		getPwdView.setOnClickListener(sendCodeClickListener);
		submitButton.setOnClickListener(submitClickListener);

		phoneEdit.addTextChangedListener(phoneWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);

		phoneEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);

		changePwdView.setOnClickListener(changePwdClickListener);

		// Runs once while mode is still 0, so only the button's enabled state, the change-password
		// link and the error view are set; with an empty number field the button starts disabled.
		updateState();
	}

	/**
	 * Visibility is decided in updateState: a null or empty msg hides errorView, and any other
	 * text shows it.
	 */
	public void setErrorMsg(String msg) {
		errorMsg = msg;
		errorView.setText(msg);
		updateState();
	}

	public void setLoginListener(AccountMergeCallback listener) {
		this.loginListener = listener;
	}

	public void setOnUiChangePWDClickListener(ClickListener listener) {
		uiChangePwdListener = listener;
	}

	public void setPcodeListener(InputCallback listener) {
		this.pcodeListener = listener;
	}

	/**
	 * Setting the text fires phoneWatcher, so the submit state is refreshed; null or empty input
	 * is ignored and keeps the current number.
	 */
	public void setPhoneNum(String phoneNum) {
		if (!TextUtils.isEmpty(phoneNum)) {
			phoneEdit.setText(phoneNum);
			phoneEdit.setSelection(phoneNum.length());
		}
	}

	public void setSMSCode(String smsCode) {
		if (!TextUtils.isEmpty(smsCode)) {
			passwordEdit.setText(smsCode);
			passwordEdit.setSelection(smsCode.length());
		}
	}

	/**
	 * Clears any error before the sections are laid out again, so a message from one step is not
	 * carried into the next.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		errorMsg = null;
		errorView.setText("");
		errorView.setVisibility(View.GONE);

		updateState();
	}

	private boolean isPhoneValid() {
		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			return false;
		} else {
			// Empty text is rejected here before Util.isPhoneNumber judges the format.
			return Util.isPhoneNumber(phone);
		}
	}

	private boolean isPasswordFilled() {
		String password = passwordEdit.getText().toString();
		return !TextUtils.isEmpty(password);
	}

	// 根据模式切换输入区域，并刷新提交按钮、错误提示的状态
	private void updateState() {
		boolean passwordEnable = false;
		// Modes 10, 12, 101, 1000 and 1001 show only the number input with a "next" label. Mode
		// 120 shows the code/password sections with a "login" label. Modes 1010, 10000 and 10011
		// show the same sections with "next". Any other mode leaves visibility and label unchanged
		// and needs only a valid number.
		switch (mode) {
		case 10:
		case 12:
		case 101:
		case 1000:
		case 1001:
			passwordEnable = false;
			submitButton.setText(R.string.login_next);
			nameLayout.setVisibility(VISIBLE);
			tipsLayout.setVisibility(GONE);
			passwordLayout.setVisibility(GONE);
			pcodeLayout.setVisibility(GONE);
			submitButton.setVisibility(VISIBLE);
			break;
		case 120:
			submitButton.setText(R.string.login_login);
			nameLayout.setVisibility(GONE);
			tipsLayout.setVisibility(VISIBLE);
			passwordLayout.setVisibility(VISIBLE);
			pcodeLayout.setVisibility(VISIBLE);
			submitButton.setVisibility(VISIBLE);

			// updateState also runs from both TextWatchers, so while in this mode each edit asks
			// for focus on passwordEdit again.
			passwordEdit.requestFocus();
			passwordEnable = true;
			break;
		case 1010:
		case 10000:
		case 10011:
			submitButton.setText(R.string.login_next);
			nameLayout.setVisibility(GONE);
			tipsLayout.setVisibility(VISIBLE);
			passwordLayout.setVisibility(VISIBLE);
			pcodeLayout.setVisibility(VISIBLE);
			submitButton.setVisibility(VISIBLE);

			passwordEdit.requestFocus();
			passwordEnable = true;
			break;
		}

		boolean hasError = !TextUtils.isEmpty(errorMsg);
		boolean state = false;
		if (passwordEnable) {
			// The number is still checked although its section is hidden, so it must have been
			// entered in an earlier mode. Example: in mode 120 with a valid number and an empty
			// code field the button stays disabled; one typed character enables it, since any
			// non-empty text counts as filled.
			state = isPhoneValid() && isPasswordFilled();
		} else {
			state = isPhoneValid();
		}
		boolean showChangepwd = mode == 1001;
		changePwdView.setVisibility(showChangepwd ? VISIBLE : GONE);
		submitButton.setEnabled(state);
		errorView.setVisibility(hasError ? VISIBLE : GONE);
	}

	/**
	 * Disables the field and its parent container. Clearing the parent's selected state removes a
	 * highlight focusListener may have set, and focusListener will not set it again because it
	 * tests isEnabled.
	 */
	public void lockPhoneInput() {
		phoneEdit.setEnabled(false);
		ViewGroup phoneLayout = (ViewGroup) phoneEdit.getParent();
		phoneLayout.setSelected(false);
		phoneLayout.setEnabled(false);
	}

	/**
	 * started controls only visibility; enable and content are applied even when the view is
	 * hidden. This is the one method here that re-enables getPwdView after sendCodeClickListener
	 * disables it.
	 */
	public void updatePwdView(boolean started, boolean enable, String content) {
		getPwdEnabled = enable;
		getPwdView.setEnabled(enable);
		getPwdView.setText(content);

		if (started) {
			getPwdView.setVisibility(View.VISIBLE);
		} else {
			getPwdView.setVisibility(View.GONE);
		}
	}

	public void updateSendMsg(boolean show, String format) {
		// format should hold one string specifier for the current number, e.g. "Sent to %s" with
		// "12345" gives "Sent to 12345"; the text is built even when show is false.
		String content = String.format(format, phoneEdit.getText().toString());
		sendMsgView.setText(content);
		if (show) {
			sendMsgView.setVisibility(View.VISIBLE);
		} else {
			sendMsgView.setVisibility(View.GONE);
		}
	}

	public TextWatcher phoneWatcher = new TextWatcher() {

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
			// Both watchers simply rerun updateState after each edit, programmatic ones included.
			updateState();
		}
	};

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
			updateState();
		}
	};

	/**
	 * Makes the same call as submitClickListener, for callers outside the view.
	 */
	public void submit() {
		if (loginListener != null) {
			loginListener.onResult(AccountRequest.Phone, phoneEdit.getText()
					.toString(), passwordEdit.getText().toString());
		}
	}

	public OnClickListener sendCodeClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// With no pcodeListener set, the view stays enabled and nothing is sent, but focus
			// still moves and the event is still recorded.
			if (pcodeListener != null) {
				getPwdEnabled = false;
				getPwdView.setText(R.string.login_tip_sending);
				getPwdView.setEnabled(false);

				String phone = phoneEdit.getText().toString();
				pcodeListener.onResult(phone);
			}
			sendFlag = true;
			passwordEdit.requestFocus();
			updateState();
			// 统计发送验证码事件
			BEvent.event("FeatureCode.Unreach");
		}
	};

	public OnClickListener submitClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (loginListener != null) {
				loginListener.onResult(AccountRequest.Phone, phoneEdit.getText()
						.toString(), passwordEdit.getText().toString());
			}
		}
	};

	public OnClickListener changePwdClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (uiChangePwdListener != null) {
				// Always reports 0.
				uiChangePwdListener.onClick(0);
			}
		}
	};

	public OnFocusChangeListener focusListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			ViewGroup parent = (ViewGroup) v.getParent();
			// Bitwise & on two booleans gives the same result as && here. A disabled field, for
			// example after lockPhoneInput, never marks its container selected. The cast requires
			// each watched field's parent to be a ViewGroup.
			parent.setSelected(v.isEnabled() & hasFocus);
		}
	};
}
