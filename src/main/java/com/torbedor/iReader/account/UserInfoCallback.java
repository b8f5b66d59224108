/*
 * Delivers a success flag and a Bundle whose keys are the constants below, including error number
 * and message, then a separate finish signal.
 */
package com.torbedor.iReader.account;

import android.os.Bundle;

public interface UserInfoCallback {
	public static final String KEY_AVATAR = "avatar";
	public static final String KEY_NICK = "nick";
	public static final String KEY_SEX = "sex";
	public static final String KEY_PHONE = "phone";

	public static final String KEY_ERRNO = "errno";
	public static final String KEY_ERRMSG = "errmsg";

	public void onResult(boolean success, Bundle data);

	public void onFinish();
}
