/*
 * Title banner that inflates a left and a middle text view, maps a numeric mode to one of several
 * title strings, and reports clicks on the left view to a SideSelectListener. The title is set
 * only by setMode; a mode it does not list leaves the current title and visibility as they are.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import app.widget2.SideSelectListener;

/**
 * 登录页面的标题横幅，会随着页面的切换更改内容
 */
public class LoginViewHeader extends RelativeLayout {
	public TextView leftView;
	public TextView middleView;
	/**
	 * Not looked up in initView and not given a click listener, so while it stays null the right
	 * branch of clickListener cannot match.
	 */
	public TextView rightView;
	public SideSelectListener listener;

	public LoginViewHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoginViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoginViewHeader(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.account_block_header, this);
		leftView = (TextView) findViewById(R.id.account_block_header_left);
		middleView = (TextView) findViewById(R.id.account_block_header_middle);

		leftView.setOnClickListener(clickListener);
	}

	public void setListener(SideSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Several modes share a title, for example 1000 and 10000 both show R.string.login_forget.
	 * Every listed case makes both views visible, and an unlisted mode such as 0 changes nothing.
	 */
	public void setMode(int mode) {
		switch (mode) {
		case 1:
		case 10:
		case 12:
		case 120:
		case 100:
			leftView.setVisibility(VISIBLE);
			middleView.setVisibility(VISIBLE);
			middleView.setText(R.string.login_login);
			break;
		case 101:
		case 1010:
			leftView.setVisibility(VISIBLE);
			middleView.setVisibility(VISIBLE);
			middleView.setText(R.string.login_bund_phone);
			break;
		case 1000:
		case 10000:
			leftView.setVisibility(VISIBLE);
			middleView.setVisibility(VISIBLE);
			middleView.setText(R.string.login_forget);
			break;
		case 1001:
		case 10011:
			leftView.setVisibility(VISIBLE);
			middleView.setVisibility(VISIBLE);
			middleView.setText(R.string.login_change_pwd);
			break;
		case 1200:
		case 10100:
		case 100000:
		case 100110:
			leftView.setVisibility(VISIBLE);
			middleView.setVisibility(VISIBLE);
			middleView.setText(R.string.login_set_pwd);
			break;
		default:
			break;
		}
	}

	public OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only leftView has this listener attached, so the left branch is the one reached;
			// nothing is reported when no listener has been set.
			if (leftView == v && listener != null) {
				listener.onSideSelected(SideSelectListener.Side.left);
			} else if (rightView == v && listener != null) {
				listener.onSideSelected(SideSelectListener.Side.right);
			}
		}
	};
}
