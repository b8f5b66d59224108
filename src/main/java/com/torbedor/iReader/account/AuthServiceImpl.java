/*
 * Serves IAccountProvider calls from other processes and identifies each caller by its process
 * name and package signature digest, both looked up from the binder calling pid. Token queries
 * return the account's app sign, and the nick and avatar queries answer only callers whose digest
 * matches a fixed value. verifyAuthToken first tries a per-app token cached in the "auth"
 * preferences, and otherwise opens AuthorActivity and blocks until AccountService.tokenLock is
 * notified. It then copies the token from AccountService.tokenCache. Every public method is
 * synchronized on this stub, so one blocked authorization holds up all other calls on it.
 */
package com.torbedor.iReader.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torbedor.iReader.account.Login.ui.AuthorActivity;
import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

class AuthServiceImpl extends IAccountProvider.Stub {

    final AccountService service;
    /**
     * Sent to AuthorActivity as the showLogin extra; it is true until setAutoLogin changes it.
     */
    private boolean showLogin = true;

    AuthServiceImpl(AccountService service) {
        this.service = service;
    }

    @Override
    public synchronized String queryToken(String appSignKey) throws RemoteException {
        // No caller check is done here: any client gets Account's app sign for the given key.
        return Account.getInstance().getAppSign(appSignKey);
    }

    @Override
    public synchronized String queryNick(String appId) throws RemoteException {
        // The calling process name is used as the package name for the signature lookup; an
        // unknown pid ends the call with null.
        String packageName = PackageUtils.getProcessName(service, getCallingPid());
        if (packageName == null) {
            return null;
        }
        String md5 = PackageUtils.getPackageSignatureMd5(service, packageName);
        if (md5 == null) {
            return null;
        }
        // Only a caller whose signature digest equals this fixed value gets an auth code; all
        // others get null.
        if (!"7934ddf98821f51128f8cdeda3171277".equals(md5)) {
            return null;
        }
        AuthCodeRequest fetcher = new AuthCodeRequest();
        // The auth code request runs on the binder thread with the caller's app id, package name
        // and digest.
        return fetcher.requestAuthCode(appId, packageName, md5);
    }

    @Override
    public synchronized String queryAvatar(String appId) throws RemoteException {
        String packageName = PackageUtils.getProcessName(service, getCallingPid());
        if (packageName == null) {
            return null;
        }
        String md5 = PackageUtils.getPackageSignatureMd5(service, packageName);
        if (md5 == null) {
            return null;
        }
        // This method uses a different fixed digest from queryNick, and on a match it returns the
        // account user name.
        if (!"669f6cf679b3865988a6eb4173d0b909".equals(md5)) {
            return null;
        }

        return Account.getInstance().getUserName();
    }

    @Override
    public synchronized void setAutoLogin(boolean autoLogin) throws RemoteException {
        showLogin = autoLogin;
    }

    @Override
    public synchronized boolean verifyAuthToken(String appId, boolean refreshToken,
                                                AuthToken token) throws RemoteException {
        String packageName = PackageUtils.getProcessName(service, getCallingPid());
        if (packageName == null) {
            return false;
        }

        String md5 = PackageUtils.getPackageSignatureMd5(service, packageName);
        if (md5 == null) {
            return false;
        }

        // A cached token is tried only when the caller does not force a refresh; on a hit,
        // readCachedToken has already filled token.
        if (!refreshToken && readCachedToken(appId, packageName, md5, token)) {
            return true;
        }

        // A service context can start an activity only with FLAG_ACTIVITY_NEW_TASK; authFlag 1
        // here marks the verify flow, while checkAuthToken sends 0.
        Intent intent = new Intent(service, AuthorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("appId", appId);
        intent.putExtra("packageSign", md5);
        intent.putExtra("packageName", packageName);
        intent.putExtra("showLogin", showLogin);
        intent.putExtra("authFlag", 1);
        service.startActivity(intent);

        boolean loggedIn = false;
        // wait() has no timeout, so this binder thread sleeps until another party notifies
        // tokenLock; AccountService.bound, read after waking, tells whether login finished.
        synchronized (AccountService.tokenLock) {
            try {
                AccountService.tokenLock.wait();
                loggedIn = AccountService.bound;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (loggedIn) {
            AuthToken cached = AccountService.tokenCache.get(appId);
            // An invalid cached entry still passes its state to the caller; a missing entry leaves
            // token untouched.
            if (cached == null || !cached.isValid()) {
                if (cached != null) {
                    token.setState(cached.getState());
                }
            } else {
                token.setOpenUid(cached.getOpenUid());
                token.setAccessToken(cached.getAccessToken());
                token.setExpiresIn(cached.getExpiresIn());
                token.setState(cached.getState());
            }
        }

        boolean valid = token.isValid();
        if (valid) {
            // Only a valid token is stored, so the next non-refresh call for this app can skip the
            // authorization screen.
            cacheToken(appId, packageName, md5, token);
        }
        return valid;
    }

    @Override
    public synchronized boolean checkAuthToken(String appId, AuthToken token) throws RemoteException {
        String packageName = PackageUtils.getProcessName(service, getCallingPid());
        if (packageName == null) {
            return false;
        }
        String md5 = PackageUtils.getPackageSignatureMd5(service, packageName);
        if (md5 == null) {
            return false;
        }
        Intent intent = new Intent(service, AuthorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("appId", appId);
        intent.putExtra("packageSign", md5);
        intent.putExtra("packageName", packageName);
        intent.putExtra("showLogin", showLogin);
        intent.putExtra("authFlag", 0);
        service.startActivity(intent);

        boolean loggedIn = false;
        synchronized (AccountService.tokenLock) {
            try {
                AccountService.tokenLock.wait();
                loggedIn = AccountService.bound;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (loggedIn) {
            AuthToken cached = AccountService.tokenCache.get(appId);
            if (cached == null || !cached.isValid()) {
                if (cached != null) {
                    token.setState(cached.getState());
                }
            } else {
                token.setOpenUid(cached.getOpenUid());
                token.setAccessToken(cached.getAccessToken());
                token.setExpiresIn(cached.getExpiresIn());
                token.setState(cached.getState());
            }
        }

        return token.isValid();
    }

    /**
     * Field names of one cached token entry in the "auth" preferences; cacheToken writes the same
     * names as literals.
     */
    class AuthCacheKeys {
        public static final String KEY_NAME = "name";
        public static final String KEY_SIGN = "sign";
        public static final String KEY_UID = "uid";
        public static final String KEY_TOKEN = "token";
        public static final String KEY_EXPIRES = "expires";
    }

    /**
     * signKey receives the caller's package name and packageSign its digest. An entry counts only
     * if its uid equals the current app sign for appId, its name and sign match the caller, and it
     * has not expired.
     */
    private final boolean readCachedToken(String appId, String signKey, String packageSign, AuthToken out) {
        try {
            // Mode 0 is Context.MODE_PRIVATE, and each app id maps to one JSON string.
            SharedPreferences sp = service.getSharedPreferences("auth", 0);
            String cached = sp.getString(appId, null);
            String appSignKey = Account.getInstance().getAppSign(appId);
            if (!TextUtils.isEmpty(cached)) {
                JSONObject json = new JSONObject(cached);
                String uid = json.getString(AuthCacheKeys.KEY_UID);
                String name = json.getString(AuthCacheKeys.KEY_NAME);
                String sign = json.getString(AuthCacheKeys.KEY_SIGN);
                String token = json.getString(AuthCacheKeys.KEY_TOKEN);
                long expires = json.getLong(AuthCacheKeys.KEY_EXPIRES);
                // If getAppSign returns null, equals throws and the catch returns false.
                if (appSignKey.equals(uid) && signKey.equals(name) && packageSign.equals(sign)
                        && expires >= System.currentTimeMillis()) {
                    out.setOpenUid(uid);
                    out.setAccessToken(token);
                    // Expires holds absolute milliseconds, and the token gets the seconds left:
                    // stored 10,000,000 at now 9,400,000 gives 600.
                    out.setExpiresIn((expires - System.currentTimeMillis()) / 1000L);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Stores the expiry as an absolute time, so expiresIn 7200 seconds at now T becomes T +
     * 7,200,000 ms. verifyAuthToken ignores the return value.
     */
    private final boolean cacheToken(String appId, String signKey, String packageSign, AuthToken token) {
        try {
            SharedPreferences sp = service.getSharedPreferences("auth", 0);
            JSONObject json = new JSONObject();
            json.put("name", signKey);
            json.put("sign", packageSign);
            json.put("uid", token.getOpenUid());
            json.put("token", token.getAccessToken());
            json.put("expires", System.currentTimeMillis() + token.getExpiresIn() * 1000L);
            Util.setSetting(sp, appId, json.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
