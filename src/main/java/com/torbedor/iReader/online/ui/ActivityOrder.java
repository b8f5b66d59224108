/*
 * Opens a web page in an ActivityFee screen, taking the address from the launching intent's "Url"
 * extra. It turns off the paid download manager's auto start before loading, and it closes itself
 * on message 603.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.book.drm.PaidDownloadManager;

public class ActivityOrder extends ActivityFee {

	private String url;

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		// The parent class handles every message first, including 603, before this screen
		// finishes.
		if (msg.what == 603) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		noTitleBar = true;
		Intent it = getIntent();
		if (it != null) {
			url = it.getStringExtra("Url");
		}

		// Runs before the page load below, so auto start is already off when the page opens.
		PaidDownloadManager.getInstance().setAutoStart(false);

		webView.loadUrl(this.url);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
}
