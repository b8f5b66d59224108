/*
 * Runs a consent screen that lets another installed app get an authorization token for the
 * signed-in account. The calling app's id, package name and signature arrive as intent extras.
 * Missing values, an uninstalled package or a declined login end the screen at once with a
 * negative status in the token. Otherwise the screen shows the app's icon and label with the
 * user's avatar and nickname, and starts a request whose completion marks the work finished.
 * Success needs both that finish bit and a confirm bit, set by the submit button or the 3-second
 * timeout. Each cancel, failure or success path goes through finishWithResult, which publishes the
 * outcome to AccountService under its lock.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountService;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.AuthCodeRequest;
import app.account.OpenTokenRequest;
import app.account.ActionCallback;

import app.widget2.SideSelectListener;

public class AuthorActivity extends Activity {
    /**
     * Status bits OR-ed into pendingSteps by updateStatus. STATUS_AUTHORIZING and STATUS_CONFIRMED
     * share the value 0x01, so the timeout and the submit click set the same bit.
     */
    public static final int STATUS_INIT = 0x00;
    public static final int STATUS_AUTHORIZING = 0x01;
    public static final int STATUS_FINISHED = 0x02;
    public static final int STATUS_FAILED = 0x03;
    public static final int STATUS_CONFIRMED = 0x01;
    /**
     * Intent extra keys read in onCreate; the first three must be non-empty strings or the screen
     * fails with status -104.
     */
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_PACKAGE_SIGN = "packageSign";
    public static final String EXTRA_SHOW_LOGIN = "showLogin";
    public static final String EXTRA_AUTH_FLAG = "authFlag";
    public static final String TINGREADER_PACKAGE = "com.torbedor.tingreader";
    public static final String EMPTY_STRING = "";
    /**
     * Message code posted to timeoutHandler AUTH_TIMEOUT_MS (3000 ms) after a valid request
     * arrives; when delivered it counts as confirmation.
     */
    public static final int MSG_AUTH_TIMEOUT = 0x030000;
    public static final int AUTH_TIMEOUT_MS = 3000;
    /**
     * Token status that sends the user back through login after a failed open-token request
     * instead of finishing.
     */
    public static final int CODE_LOGIN_REQUIRED = 6;
    /**
     * Result handed to AccountService: replaced by the callback's token on success, otherwise
     * carrying a negative status set here or copied from a failed response.
     */
    public AuthToken authToken;
    public LoginViewHeader accountHeader;
    public ImageView iReaderIcon;
    public ImageView appIconView;
    public ImageView avatarView;
    public TextView appNameView;
    public TextView nickNameView;
    public Button submitButton;
    public String appId;
    public String packageName;
    public String packageSign;
    /**
     * Bitmask of steps seen so far; success needs both 0x01 (confirmed) and 0x02 (finished).
     * Example: a submit click gives 1, then the callback's finish gives 1|2 = 3, which triggers
     * finishWithResult(true).
     */
    public int pendingSteps;
    /**
     * Bit 0 selects the request in startAuthorization: set means an open-token request, clear
     * means the auth-code thread. Defaults to 1 when the extra is absent.
     */
    public int authFlag;
    /**
     * True once populateAppInfo has shown the app and started the request; the callback considers
     * re-login only while this is set.
     */
    public boolean authorized;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity
     * and the timeout is handled there.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTH_TIMEOUT) {
                updateStatus(STATUS_AUTHORIZING);
            }
        }
    };
    public View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateStatus(STATUS_CONFIRMED);
        }
    };
    /**
     * Choosing the left side of the header acts as cancel: it drops the pending timeout so it
     * cannot later set the confirm bit, records status -10 and reports failure.
     */
    public SideSelectListener headerListener = new SideSelectListener() {
        @Override
        public void onSideSelected(Side side) {
            if (side == Side.left) {
                timeoutHandler.removeMessages(MSG_AUTH_TIMEOUT);
                authToken.setStatus(-10);
                finishWithResult(false);
            }
        }

    };
    /**
     * Receives the open-token request's outcome. Every branch except re-login ends with
     * updateStatus(STATUS_FINISHED), so failures also set the finish bit; the failure shows only
     * in the status copied into the held token.
     */
    public ActionCallback authCallback = new ActionCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onResult(boolean result, int code, AuthToken authToken,
                             String errInfo) {
            if (result) {
                setAuthToken(authToken);
                updateStatus(STATUS_FINISHED);
            } else {
                // Re-login is considered only after the app info was shown and while
                // Device.getNetType() does not return -1.
                if (!result && authorized && Device.getNetType() != -1) {
                    // Only the status is copied, so the held token keeps its other fields; both
                    // tokens must be non-null.
                    if (authToken != null && getAuthToken() != null) {
                        getAuthToken().setStatus(authToken.getStatus());
                    }
                    // Status 6 restarts login; its result returns through onActivityResult, which
                    // repopulates the screen and starts a fresh request.
                    if (authToken != null && authToken.getStatus() == CODE_LOGIN_REQUIRED) {
                        launchLogin();
                    } else {
                        updateStatus(STATUS_FINISHED);
                    }
                } else {
                    if (authToken != null && getAuthToken() != null) {
                        getAuthToken().setStatus(authToken.getStatus());
                    }
                    updateStatus(STATUS_FINISHED);
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authFlag = 0;
        appId = null;
        packageName = null;
        packageSign = null;
        authToken = new AuthToken();
        Intent intent = getIntent();
        boolean showLogin = true;
        if (intent != null) {
            appId = intent.getStringExtra(EXTRA_APP_ID);
            packageSign = intent.getStringExtra(EXTRA_PACKAGE_SIGN);
            packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
            showLogin = intent.getBooleanExtra(EXTRA_SHOW_LOGIN, true);
            authFlag = intent.getIntExtra(EXTRA_AUTH_FLAG, 1);// default is OpenToken

        }
        setContentView(R.layout.account_author);
        accountHeader = (LoginViewHeader) findViewById(R.id.account_main_header);
        appIconView = (ImageView) findViewById(R.id.icon_app);
        avatarView = (ImageView) findViewById(R.id.icon_avatar);
        iReaderIcon = (ImageView) findViewById(R.id.icon_ireader);
        appNameView = (TextView) findViewById(R.id.tex_author_app_name);
        nickNameView = (TextView) findViewById(R.id.tex_account_nick);
        submitButton = (Button) findViewById(R.id.btn_author_submit);
        // All three identifiers are required; an empty or missing one ends the screen with status
        // -104 before any timeout is scheduled.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(packageSign)) {
            // enable timeout
            accountHeader.setListener(headerListener);
            timeoutHandler.sendEmptyMessageDelayed(MSG_AUTH_TIMEOUT, AUTH_TIMEOUT_MS);
            // Login is skipped only when both an account and a token exist; otherwise the
            // showLogin extra decides between opening login and failing with status -11.
            if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
                populateAppInfo();
            } else {
                if (showLogin) {
                    launchLogin();
                } else {
                    this.authToken.setStatus(-11);
                    finishWithResult(false);
                }
                return;
            }
        } else {
            authToken.setStatus(-104);
            finishWithResult(false);
        }
    }

    /**
     * Opens LoginActivity marked as launched for open authorization; request code 28672 is matched
     * in onActivityResult.
     */
    private void launchLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("LauncherBy", LauncherByType.OpenAuthor);
        AuthorActivity.startActivityForResultSafe(this, intent, 28672);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request code is handled; any result other than RESULT_OK, including the
        // user backing out of login, fails with status -12.
        if (requestCode == 28672) {
            if (resultCode == Activity.RESULT_OK) {
                populateAppInfo();
            } else {
                authToken.setStatus(-12);
                finishWithResult(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Dropping the timeout first keeps a queued message from calling updateStatus after
        // failure has already been reported.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_AUTH_TIMEOUT);
        }
        if (this.authToken != null) {
            this.authToken.setStatus(-10);
        }
        finishWithResult(false);
        // 防止出现java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the calling package is not installed, fails with status -104. Otherwise it shows both
     * identities, enables the submit button and starts the request, so the button does nothing
     * before this point.
     */
    private void populateAppInfo() {
        PackageInfo packageInfoByPackageName = Util.getPackageInfoByPackageName(this, packageName);
        if (packageInfoByPackageName != null && packageInfoByPackageName.applicationInfo != null) {
            String userAvatar = Account.getInstance().getUserAvatar();
            // The avatar comes from the image cache, keyed by the hash path of the avatar URL, at
            // 48x48; when it is not cached the avatar view keeps its default image.
            Bitmap bitmap = VolleyLoader.getInstance().get(PATH.getCacheHashPath(userAvatar), 48, 48);

            Drawable appIcon = null;
            // If loading throws, the app name stays unset and appIcon stays null, so the icon view
            // keeps its default.
            try {
                appIcon = packageInfoByPackageName.applicationInfo.loadIcon(getPackageManager());
                CharSequence appName = packageInfoByPackageName.applicationInfo.loadLabel(getPackageManager());
                appNameView.setText(appName);
            } catch (Exception e) {

            }
            iReaderIcon.setImageResource(R.drawable.icon);
            nickNameView.setText(Account.getInstance().getNickName());
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
            }
            if (appIcon != null) {
                appIconView.setImageDrawable(appIcon);
            }
            submitButton.setOnClickListener(submitListener);
            // Set before the request starts, so a failing callback can take the re-login branch.
            authorized = true;
            startAuthorization(appId, packageName, packageSign, authFlag);
        } else {
            authToken.setStatus(-104);
            finishWithResult(false);
        }
    }

    private void setAuthToken(AuthToken authToken) {
        this.authToken = authToken;
    }

    private AuthToken getAuthToken() {
        return this.authToken;
    }

    /**
     * Bit 0 of authFlag picks the path. Masking with 0 always yields 0, so the else test always
     * holds and every flag with bit 0 clear (for example 0 or 2) takes the auth-code path.
     */
    private void startAuthorization(final String appId, final String packageName, final String packageSign,
                                    int authFlag) {
        if ((authFlag & 1) == 1) {
            OpenTokenRequest openTokenRequest = new OpenTokenRequest();
            openTokenRequest.execute(appId, packageName, packageSign, authCallback);
        } else if ((authFlag & 0) == 0) {
            // Runs on its own thread named "authCode": the fetched string becomes the token, the
            // user id is the account's user name, and updateStatus is called from that thread.
            Thread authCodeThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    AuthCodeRequest authCodeRequest = new AuthCodeRequest();
                    String result = authCodeRequest.fetchAuthCode(appId, packageName, packageSign);
                    getAuthToken().setToken(result);
                    getAuthToken().setUserId(Account.getInstance().getUserName());
                    updateStatus(STATUS_FINISHED);
                }
            }, "authCode");
            authCodeThread.start();
        }
    }

    /**
     * Under authLock it sets loginResult, wakes one thread waiting on the lock, and on success
     * stores the token under appId in pendingTokens. The activity finishes only after the lock is
     * released.
     */
    private void finishWithResult(boolean success) {
        synchronized (AccountService.authLock) {
            AccountService.loginResult = success;
            AccountService.authLock.notify();
            if (success && this.authToken != null) {
                AccountService.pendingTokens.put(this.appId, authToken);
            }
        }
        finish();
    }

    /**
     * Adds a step bit and finishes successfully once the confirm bit (0x01) and the finish bit
     * (0x02) are both present, in either order. Example: the timeout sets 1, the callback sets 2,
     * and 1|2 = 3 matches the mask 3.
     */
    private void updateStatus(int status) {
        pendingSteps |= status;
        if ((pendingSteps & (STATUS_CONFIRMED | STATUS_FINISHED)) == (STATUS_CONFIRMED | STATUS_FINISHED)) {
            finishWithResult(true);
        }
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent makes it return without
     * starting anything.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null){
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
