/*
 * Inflates two tappable rows and reports which one was tapped to a VerifyCallback as the phone or
 * the SMS channel. setMode ignores its argument and only moves focus to the phone row when this
 * view is visible.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.read.R;

import app.widget2.VerifyCallback;

/**
 * 重发页面，可选择电话或短信方式
 */
public class LoginViewResend extends LinearLayout {
	public LinearLayout phoneLayout;
	public LinearLayout smsLayout;

	public VerifyCallback listener;

	public LoginViewResend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoginViewResend(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoginViewResend(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_phonenum_resend, this);
		phoneLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_resend_phone);
		smsLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_resend_sms);

		// Both rows share one listener, which tells them apart by identity: phoneLayout maps to
		// phone, and any other view maps to sms.
		phoneLayout.setOnClickListener(clickListener);
		smsLayout.setOnClickListener(clickListener);
	}

	public void setListener(VerifyCallback listener) {
		this.listener = listener;
	}

	public void setMode(int mode) {
		if (getVisibility() == View.VISIBLE) {
			phoneLayout.requestFocus();
		}
	}

	public OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The listener is used without a null check, so setListener must be called before
			// either row can be tapped.
			listener.onVerify(v == phoneLayout ? VerifyCallback.Channel.phone : VerifyCallback.Channel.sms);
		}
	};
}
