/*
 * Gates actions on an account token, sending the user to the login screen with a toast when there
 * is none.
 */
package app.bookstore.util;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;

import app.resources.ResourceIds;

public class LoginChecker {
    // 是否登录。true 表示已登录，false 表示没登录，跳到登录界面
    public static boolean checkLoginOrRedirect(Activity activity) {
        // A null activity skips the check and returns true even without a token.
        if (activity != null && !Account.getInstance().hasToken()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            APP.showToast(ResourceIds.stringIds.please_login);
            return false;
        }
        return true;
    }
}
