/*
 * Forwards the account detail screen's swipe-to-refresh gesture to that screen's presenter, which
 * fetches the user info again.
 */
package com.torbedor.iReader.account.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class AccountDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
		
	final ActivityAccountDetail detail;
	
	AccountDetailRefreshListener(ActivityAccountDetail detail) {
		this.detail = detail;
	}
	
   	@Override
   	public void onRefresh() {
   		detail.presenter.fetchUserInfo();
	}	   	
}
