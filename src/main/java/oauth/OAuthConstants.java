/*
 * Parameter names used in authorize and token request URLs, in redirect parsing and in token
 * Bundles. CODE and CODE_PARAM hold the same name: CODE serves as the response type and the
 * redirect key, CODE_PARAM as the token request field. EXPIRES_IN also serves as the Bundle key
 * for the absolute expiry.
 */
package oauth;

public class OAuthConstants {
	public static final String ACCESS_TOKEN = "access_token";
	public static final String REFRESH_TOKEN = "refresh_token";
	public static final String EMPTY = "";
	public static final String ERROR = "error";
	public static final String ERROR_DESCRIPTION = "error_description";
	public static final String ERROR_URI = "error_uri";
	public static final String CODE = "code";
	public static final String STATE = "state";
	public static final String SCOPE =  "scope";
	public static final String GRANT_TYPE = "grant_type";
	public static final String RESPONSE_TYPE = "response_type";
	public static final String AUTHORIZATION_CODE = "authorization_code";
	public static final String CODE_PARAM = "code";
	public static final String CLIENT_ID = "client_id";
	public static final String CLIENT_SECRET = "client_secret";
	public static final String REDIRECT_URI = "redirect_uri";
	public static final String EXPIRES_IN = "expires_in";
}
