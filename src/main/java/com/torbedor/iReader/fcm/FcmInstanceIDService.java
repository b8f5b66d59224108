/*
 * Reacts to Firebase token refreshes by fetching the new registration token, sending it to the
 * push server with the signed-in user name, subscribing to the global topic and passing the token
 * to AppsFlyer for uninstall tracking. The static sentUserName records which user the token was
 * last registered for, so sendTokenIfUserChanged can resend it after the account changes.
 */
package com.torbedor.iReader.fcm;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.thirdplatform.push.PushNotifier;
import com.torbedor.iReader.tools.LOG;

public class FcmInstanceIDService extends FirebaseInstanceIdService {

	private static final String TAG = "FcmInstanceIDService";

	private static final String TOPIC_GLOBAL = "global";
    
    /**
     * Set only after the push server accepts a registration, and empty until then, so a later
     * sendTokenIfUserChanged call will retry.
     */
    public static String sentUserName;

	@Override
	public void onTokenRefresh() {
		// One try covers every step, so if an earlier step throws, the later ones are skipped and
		// the error is only printed.
		try {
			String registrationToken = FirebaseInstanceId.getInstance().getToken();
			LOG.I(TAG, "FCM Registration Token: " + registrationToken);
			sendToken(registrationToken);
			subscribeGlobalTopic();
			AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), registrationToken);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将Token和用户信息发给服务器
	 */
	public static void sendToken(String token) {
		String userName = Account.getInstance().getUserName();
		// Nothing is sent while either the token or the user name is empty, for example before
		// sign-in, and sentUserName then stays unchanged.
		if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userName)) {
			boolean isSuccess = PushNotifier.getInstance().requestPushData("iReaderAndroid", token, 4, userName);
			if (isSuccess) {
				LOG.I("FCM Token send", "userName=" + userName + " aid=" + "iReaderAndroid" + " token=" + token);
				sentUserName = userName;
			}
		}
	}
    /**
     * 用户更改后、重新和服务器同步
     */
    public static void sendTokenIfUserChanged() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // Resends if no user has been registered yet or the current account differs from the last
        // one registered; the same user is not sent again.
        if (TextUtils.isEmpty(sentUserName)) {
            sendToken(token);
        } else if (!sentUserName.equals(Account.getInstance().getUserName())) {
            sendToken(token);
        }
    }

	/**
	 * 订阅global topic
	 */
	private void subscribeGlobalTopic() {
		FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_GLOBAL);
	}
}
