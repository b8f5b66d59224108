/*
 * Exposes an account-binding service to other apps: each remote call first maps the calling
 * process to a package name and signing signature, and refuses the call when either cannot be
 * found. Login and token-update calls start AuthorActivity in a new task and then block on the
 * shared authLock until it is notified, after which they read the static loginResult and the
 * AuthToken held in pendingTokens under the app id. Tokens granted by an update are cached per app
 * id as JSON in the "auth" preferences and reused when a later update needs no confirmation. Two
 * further calls answer only callers whose signature equals one of the two fixed constants.
 */
package com.torbedor.iReader.account;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;

import org.json.JSONObject;

import app.account.AccountProvider;
import app.account.AuthCodeRequest;

public class AccountService extends Service {

    /**
     * query answers only a caller whose package signature equals this value.
     */
    public static final String authCodeSign = "7934ddf98821f51128f8cdeda3171277";
    /**
     * fetchNovel answers only a caller whose package signature equals this value.
     */
    public static final String userNameSign = "669f6cf679b3865988a6eb4173d0b909";

    /**
     * Preferences file holding one JSON token record per app id, written by saveToken and read by
     * restoreToken.
     */
    public static final String prefsName = "auth";

    /**
     * Static, so it is shared by every request; a caller woken from authLock reads whatever value
     * was last stored here.
     */
    public static boolean loginResult = false; // 登录结果
    /**
     * Server tokens keyed by app id, looked up once a wait on authLock ends; the binder only reads
     * from this map.
     */
    public static HashMap<String, AuthToken> pendingTokens = new HashMap<>();

    /**
     * Monitor that loginWithToken and updateToken wait on after starting AuthorActivity; each such
     * call stays blocked until the lock is notified.
     */
    public static final Object authLock = new Object();

    /**
     * Every method is synchronized on this stub, and wait releases only authLock, so while a login
     * or update is waiting no other call on the stub can run.
     */
    public final AccountProvider.Stub binder = new AccountProvider.Stub() {

        // 显示登录界面
        public boolean showLogin = true;

        // Stores the flag that each later login or update passes to AuthorActivity as the
        // showLogin extra; it starts as true.
        @Override
        public synchronized void setRemember(boolean showLogin) throws RemoteException {
            this.showLogin = showLogin;
        }

        // Fills the caller's authToken from the pendingTokens entry for appId once the login
        // screen has finished, and returns whether the token then has both a user id and a token;
        // nothing is cached here.
        @Override
        public synchronized boolean loginWithToken(String appId, AuthToken authToken) throws RemoteException {
            // Binder.getCallingPid gives the pid of the remote process, which is mapped back to a
            // package; null means the caller could not be identified.
            String packageName = Util.getPackageNameByPid(AccountService.this,
                    Binder.getCallingPid());
            // 非法请求
            if (null == packageName) {
                return false;
            }
            String packageSign = Util.getPackageSignatureByPackageName(AccountService.this, packageName);
            if (null == packageSign) {
                return false;
            }
            // authFlag 0 marks a login request; updateToken sends 1 with the same other extras.
            Intent intent = new Intent(AccountService.this,
                    com.torbedor.iReader.account.Login.ui.AuthorActivity.class);
            // A service has no task of its own, so the activity has to be started in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("appId", appId);
            intent.putExtra("packageSign", packageSign);
            intent.putExtra("packageName", packageName);
            intent.putExtra("showLogin", showLogin);
            intent.putExtra("authFlag", 0);
            startActivityLogged(AccountService.this, intent);
            boolean result = false;
            // Blocks until authLock is notified; if the wait is interrupted, result stays false
            // and the token is left as the caller sent it.
            synchronized (authLock) {
                try {
                    authLock.wait();
                    result = loginResult;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (result) {
                // A valid entry is copied into the caller's token field by field; an invalid one
                // passes on only its status, leaving the caller's user id and token unchanged.
                AuthToken token = pendingTokens.get(appId);
                if (token != null && token.isValid()) {
                    authToken.setUserId(token.getUserId());
                    authToken.setToken(token.getToken());
                    authToken.setExpireTime(token.getExpireTime());
                    authToken.setStatus(token.getStatus());

                } else if (token != null) {
                    authToken.setStatus(token.getStatus());
                }
            }
            // Validity is judged on the token as it now stands, so a token that arrived already
            // valid still returns true when the login yields nothing.
            return authToken.isValid();
        }

        // Returns a token for appId, trying the cached record first when needConfirm is false;
        // otherwise, or on a cache miss, it goes through AuthorActivity the same way
        // loginWithToken does and caches any valid result.
        @Override
        public synchronized boolean updateToken(String appId, boolean needConfirm, AuthToken token) throws RemoteException {
            String packageName = Util.getPackageNameByPid(AccountService.this, Binder.getCallingPid());
            // 非法请求
            if (null == packageName)
                return false;

            String packageSign = Util.getPackageSignatureByPackageName(AccountService.this, packageName);
            if (null == packageSign)
                return false;

            // A cache hit returns at once, without starting any activity and without rewriting the
            // stored record.
            if (!needConfirm) {
                if (restoreToken(appId, packageName, packageSign, token))
                    return true;
            }

            Intent intent = new Intent(AccountService.this,
                    com.torbedor.iReader.account.Login.ui.AuthorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("appId", appId);
            intent.putExtra("packageSign", packageSign);
            intent.putExtra("packageName", packageName);
            intent.putExtra("showLogin", showLogin);
            intent.putExtra("authFlag", 1);
            startActivityLogged(AccountService.this, intent);
            boolean result = false;
            synchronized (authLock) {
                try {
                    authLock.wait();
                    result = loginResult;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (result) {
                AuthToken fromServerToken = pendingTokens.get(appId);
                if (fromServerToken != null && fromServerToken.isValid()) {
                    token.setUserId(fromServerToken.getUserId());
                    token.setToken(fromServerToken.getToken());
                    token.setExpireTime(fromServerToken.getExpireTime());
                    token.setStatus(fromServerToken.getStatus());

                } else if (fromServerToken != null) {
                    token.setStatus(fromServerToken.getStatus());
                }
            }
            // Any valid token, including one the caller passed in already valid, is saved with its
            // expiry counted from now.
            boolean valid = token.isValid();
            if (valid) {
                saveToken(appId, packageName, packageSign, token);
            }
            return valid;
        }

        // Fills token and returns true only when the record for appId has the current account's
        // user id, the caller's package name and signature, and an absolute expiry in milliseconds
        // that has not passed. A parse error, a missing key or a null current user id lands in the
        // catch and gives false.
        private boolean restoreToken(String appId, String packageName, String packageSign, AuthToken token) {
            try {
                SharedPreferences sp = AccountService.this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                String tokenString = sp.getString(appId, null);
                String userId = Account.getInstance().getUserId();
                if (!TextUtils.isEmpty(tokenString)) {
                    JSONObject json = new JSONObject(tokenString);
                    String userid = json.getString(TokenKeys.UID);
                    String pkgName = json.getString(TokenKeys.NAME);
                    String pkgSign = json.getString(TokenKeys.SIGN);
                    String tk = json.getString(TokenKeys.TOKEN);
                    long exps = json.getLong(TokenKeys.EXPIRES);
                    // 判断本地缓存是否还有效
                    if (userId.equals(userid) && packageName.equals(pkgName) && packageSign.equals(pkgSign)
                            && exps >= System.currentTimeMillis()) {
                        token.setUserId(userid);
                        token.setToken(tk);
                        // The record keeps absolute milliseconds but AuthToken carries seconds
                        // remaining; a record expiring 90000 ms from now gives 90. Status is not
                        // restored.
                        token.setExpireTime((exps - System.currentTimeMillis()) / 1000);
                        return true;
                    }
                }
            } catch (Exception e) {

            }
            return false;
        }

        // Writes the record as a JSON string under appId, replacing any earlier record for that
        // id; any exception is swallowed and gives false.
        private boolean saveToken(String appId, String packageName, String packageSign, AuthToken token) {
            try {
                SharedPreferences sp = AccountService.this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                JSONObject json = new JSONObject();
                json.put(TokenKeys.NAME, packageName);
                json.put(TokenKeys.SIGN, packageSign);
                json.put(TokenKeys.UID, token.getUserId());
                json.put(TokenKeys.TOKEN, token.getToken());
                // expireTime is seconds remaining, turned into an absolute time in milliseconds:
                // 3600 becomes now plus 3600000.
                json.put(TokenKeys.EXPIRES, System.currentTimeMillis()
                        + token.getExpireTime() * 1000);
                Util.setSetting(sp, appId, json.toString());
                return true;
            } catch (Exception e) {

            }
            return false;
        }

        // JSON field names shared by saveToken and restoreToken; renaming one makes earlier
        // records fail in getString, so restoreToken returns false for them.
        public class TokenKeys {
            public static final String NAME = "name";
            public static final String SIGN = "sign";
            public static final String UID = "uid";
            public static final String TOKEN = "token";
            public static final String EXPIRES = "expires";
        }

        // Only a caller signed with authCodeSign gets a result, produced by
        // AuthCodeRequest.fetchAuthCode from the raw content and the caller's package name and
        // signature; any other caller gets null.
        @Override
        public synchronized String query(String content) throws RemoteException {
            String packageName = Util.getPackageNameByPid(AccountService.this,
                    Binder.getCallingPid());
            // 非法请求
            if (null == packageName)
                return null;

            String packageSign = Util.getPackageSignatureByPackageName(AccountService.this, packageName);
            if (null == packageSign)
                return null;
            if (!authCodeSign.equals(packageSign))
                return null;
            return new AuthCodeRequest().fetchAuthCode(content, packageName, packageSign);
        }

        // Returns the current account's user name, only to a caller signed with userNameSign;
        // appId is not used.
        @Override
        public synchronized String fetchNovel(String appId) throws RemoteException {
            String packageName = Util.getPackageNameByPid(AccountService.this,
                    Binder.getCallingPid());
            // 非法请求
            if (null == packageName)
                return null;
            String packageSign = Util.getPackageSignatureByPackageName(AccountService.this, packageName);
            if (null == packageSign)
                return null;
            if (!userNameSign.equals(packageSign))
                return null;
            return Account.getInstance().getUserName();
        }

        // Returns the current account's user id without looking up the caller; appId is not used.
        @Override
        public synchronized String fetchProfile(String appId) throws RemoteException {
            return Account.getInstance().getUserId();
        }

    };

    /**
     * Runs APP.initAppData when the service object is constructed, before any client binds.
     */
    public AccountService() {
        APP.initAppData();
    }

    /**
     * Every bind returns the same stub, so all clients share its showLogin flag and its monitor.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityLogged(Service service, Intent intent) {
        // The message is logged even for a null intent, which is then dropped.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        service.startActivity(intent);
    }

}
