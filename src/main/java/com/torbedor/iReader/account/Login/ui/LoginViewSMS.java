/*
 * A LinearLayout that inflates the SMS login block into itself and gives its SMS-login button,
 * other-login button and skip text each a click listener built with this view. An
 * SmsActionListener from outside is stored through setLoginListener.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

public class LoginViewSMS extends LinearLayout {

	private Button smsLoginButton;
	private Button otherLoginButton;
	private TextView skipView;
	/**
	 * Null until setLoginListener is called.
	 */
	SmsActionListener listener;

	public LoginViewSMS(Context context) {
		super(context);
		initView(context);
	}

	public LoginViewSMS(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoginViewSMS(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void setLoginListener(SmsActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Every constructor runs this. Inflating with this view as root attaches the layout's children
	 * here, so the findViewById lookups below must come after it.
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_sms_login, this);
		smsLoginButton = (Button) findViewById(R.id.account_block_sms_smslogin_submit);
		otherLoginButton = (Button) findViewById(R.id.account_block_sms_otherlogin_submit);
		skipView = (TextView) findViewById(R.id.account_block_sms_login_skip);
		smsLoginButton.setOnClickListener(new LoginSmsFirstClickListener(this));
		otherLoginButton
				.setOnClickListener(new LoginSmsSecondClickListener(this));
		skipView.setOnClickListener(new LoginSmsThirdClickListener(this));
	}

	/**
	 * Only true changes visibility, while false leaves the skip view as the layout set it.
	 */
	public void setShowSkip(boolean isVisible) {
		if (isVisible) {
			skipView.setVisibility(View.VISIBLE);
		}
	}
}
