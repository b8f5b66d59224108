/*
 * Runnable that starts a VIP payment only for a signed-in account. Without a user name or token,
 * it asks the current activity, if there is one, to open LoginActivity for a result and stops
 * there. With a login, it needs a BillingManager and shows a toast when none exists. It opens a
 * recharge page through Online.openUrl when verifyPaymentData rejects the given params, and then
 * calls payVip.
 */
package com.torbedor.iReader.online;

import android.content.Intent;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import org.json.JSONObject;

final class LoginThenRechargeTask implements Runnable
{
	final JSONObject params;
	
	LoginThenRechargeTask(JSONObject obj)
	{
		this.params = obj;
	}

	@Override
	public void run() 
	{
		if(TextUtils.isEmpty(Account.getInstance().getUserName()) || !Account.getInstance().hasToken())
		{
			android.app.Activity current = APP.getCurrActivity();
			if(current != null)
			{
				Intent intent = new Intent(current, LoginActivity.class);
				current.startActivityForResult(intent, 28672);
			}
		}
		else
		{
			BillingManager bm = BillingManager.getInstance();
			if(bm == null)
			{
				APP.showToast(R.string.recharge_no_gp_service_tip);
				return;
			}
			
			if(!bm.verifyPaymentData(params))
			{
				String url = URL.appendURLParam("http://pay.bookstore.example/Recharge/rechargeInPage") + "&from=feedback";
				Online.openUrl(url, -1, "");
			}
			
			BillingManager.getInstance().payVip();
		}	
	}
}
