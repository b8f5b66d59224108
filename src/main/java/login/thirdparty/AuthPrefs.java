/*
 * Persists one login token per platform in a single SharedPreferences file, prefixing each key
 * with the platform name and an underscore. save writes uid, access token and expiry, and load
 * reads them back with empty-string and zero defaults. clearAccount blanks one platform's entries,
 * while clearAll empties the file for every platform at once. Writes use apply, so they reach the
 * in-memory preferences at once and the disk in the background.
 */
package login.thirdparty;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.torbedor.iReader.app.APP;

public class AuthPrefs {
    private static final String PREFS_NAME = "ThirdAuthorAndroidKeeper";
    /**
     * Example: pkg weixin stores its uid under weixin_ThirdAuthorAndroidKeeperUid.
     */
    private static final String KEY_UID = "ThirdAuthorAndroidKeeperUid";
    private static final String KEY_ACCESS_TOKEN = "ThirdAuthorAndroidKeeperAccessToken";
    private static final String KEY_EXPIRES_IN = "ThirdAuthorAndroidKeeperExpiresIn";
    private static final String KEY_OPEN_ID = "ThirdAuthorAndroidKeeperOpenId";

    public static void save(Context ctx, String pkg, AuthToken2 accessToken) {
        // A null ctx or token writes nothing; a null pkg still works through string concatenation,
        // giving a null_ prefix.
        if (ctx == null || accessToken == null) return;

        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, APP.getMultiProcessMode());
        Editor editor = prefs.edit();
        editor.putString(pkg + "_" + KEY_UID, accessToken.uid);
        editor.putString(pkg + "_" + KEY_ACCESS_TOKEN, accessToken.accessToken);
        editor.putLong(pkg + "_" + KEY_EXPIRES_IN, accessToken.expiresIn);
        editor.apply();
    }

    protected static AuthToken2 load(Context ctx, String pkg) {
        if (ctx == null) return null;

        // Never returns null for a non-null ctx: a platform with nothing saved gives a token with
        // an empty uid, so callers check it with isValid.
        AuthToken2 accessToken = new AuthToken2(pkg);
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, APP.getMultiProcessMode());
        accessToken.uid = prefs.getString(pkg + "_" + KEY_UID, "");
        accessToken.accessToken = prefs.getString(pkg + "_" + KEY_ACCESS_TOKEN, "");
        accessToken.expiresIn = prefs.getLong(pkg + "_" + KEY_EXPIRES_IN, 0);

        return accessToken;
    }

    protected static void clearAll(Context ctx) {
        if (ctx == null) return;

        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, APP.getMultiProcessMode());
        Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    protected static void clearAccount(Context ctx, String pkg) {
        if (ctx == null) return;

        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, APP.getMultiProcessMode());
        Editor editor = prefs.edit();
        editor.putString(pkg + "_" + KEY_UID, "");
        editor.putString(pkg + "_" + KEY_ACCESS_TOKEN, "");
        editor.putLong(pkg + "_" + KEY_EXPIRES_IN, 0);
        // Open-id is blanked here although save never writes it.
        editor.putString(pkg + "_" + KEY_OPEN_ID, "");
        editor.apply();
    }

    /**
     * A token counts as valid by its uid alone; accessToken and expiresIn are not checked.
     */
    protected static final boolean isValid(AuthToken2 token) {
        return token != null && (token.uid != null) && !token.uid.equals("");
    }
}
