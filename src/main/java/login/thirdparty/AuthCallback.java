/*
 * Declares the listener that receives a login outcome, with three status codes passed as type.
 */
package login.thirdparty;

public interface AuthCallback {
    static final int STATUS_SUCCESS = 1;

    static final int STATUS_CANCEL = 2;

    static final int STATUS_ERROR = 3;

    public void onResult(String pkg, int type, AuthToken2 token, String extra);
}
