/*
 * Puts a fetched VipInfo into the account detail screen's views and stops the refresh spinner,
 * doing nothing once the activity is finishing. The score goes to iconValueView and the VIP level
 * to voucherValueView.
 */
package com.torbedor.iReader.account.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.vip.VipInfo;

class VoucherUpdateRunnable implements Runnable {

	final ActivityAccountDetail activity;
	final VipInfo voucher;
	
	VoucherUpdateRunnable(ActivityAccountDetail activity, VipInfo voucher) {
		this.activity = activity;
		this.voucher = voucher;
	}
	
	@Override
	public void run() {
		if (activity.isFinishing())return;
		activity.refreshLayout.setRefreshing(false);
		activity.iconValueView.setText(String.valueOf(voucher.getScore()));
		activity.voucherValueView.setText(String.valueOf(voucher.getVipLevel()));
		activity.expiredWeekView.setVisibility(View.VISIBLE);
		// Points and coins are each appended to the same voucher_expired_num string, and both of
		// their views are made visible.
		activity.expiredWeekView.setText(APP.getString(R.string.voucher_expired_num)+voucher.getPoints());
		activity.discountExpiredView.setVisibility(View.VISIBLE);
		activity.discountExpiredView.setText(APP.getString(R.string.voucher_expired_num)+voucher.getCoins());		
	}
}
