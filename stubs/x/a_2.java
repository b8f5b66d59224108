// Stand-in for Google Sign-In's Auth entry point (Play services auth, not served), under the obfuscated name
// (x.a_2) that the app's code uses: e is GOOGLE_SIGN_IN_API and h is GoogleSignInApi.
package x;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class a_2 {
    public static final Api<GoogleSignInOptions> e = new Api<>("Auth.GOOGLE_SIGN_IN_API");
    public static final GoogleSignInApi h = Auth.GoogleSignInApi;

    private a_2() {
    }
}
