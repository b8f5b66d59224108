/*
 * Runs the OAuth 2 authorization-code flow; subclasses supply the authorize and token endpoint
 * URLs. authorize opens an AuthDialog on the authorize URL with a random state, and the code from
 * the redirect is posted to the token endpoint. The token response is parsed into an AccessToken
 * and passed on as a Bundle through a Handler, so the caller's AuthListener hears success or error
 * on the handler's thread. authorize must run before requestToken, because it sets the listener
 * and creates the handler that requestToken posts to. Client id, secret and redirect URI should be
 * set first, since they go into both requests.
 */
package oauth;

import com.torbedor.net.HttpChannel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.HttpRequest;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class OAuthFlow {

    public String clientId;
    public String clientSecret;
    public AuthListener listener;
    public String redirectUri;

    public Handler handler;

    public abstract String tokenUrl();
    public abstract String authorizeUrl();

    private void initHandler() {
        // Handler() binds to the Looper of the thread that calls authorize, and listener callbacks
        // run there. MSG_SUCCESS forwards the message's token Bundle; MSG_FAILED calls onError.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SUCCESS:
                        if (listener != null) {
                            listener.onSuccess(msg.getData());
                        }
                        break;
                    case MSG_FAILED:
                        if (listener != null) {
                            listener.onError();
                        }
                        break;
                }
            }
        };
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void authorize(final Activity activity, final AuthListener listener) {
        this.listener = listener;
        // The handler is created once and reused by later authorize calls on the same flow.
        if(handler == null){
            initHandler();
        }
        showAuthDialog(activity, new ParamList());
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }


    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void showAuthDialog(Context context, ParamList params) {
        params.add(OAuthConstants.CLIENT_ID, clientId);
        params.add(OAuthConstants.RESPONSE_TYPE, OAuthConstants.CODE);
        params.add(OAuthConstants.REDIRECT_URI, redirectUri);
        // A new state for each dialog is captured by the callback below and must come back
        // unchanged in the redirect, which ties the response to this request.
        final String state = newState();
        params.add(OAuthConstants.STATE, state);
        String url = params.appendTo(authorizeUrl());
        AuthDialog dialog = new AuthDialog(context, url, getRedirectUri(), new AuthListener() {

            @Override
            public void onError() {
                OAuthFlow.this.listener.onError();
            }

            @Override
            public void onCancel() {
                OAuthFlow.this.listener.onCancel();
            }

            @Override
            public void onSuccess(Bundle values) {
                // A missing state parameter compares unequal here and is handled the same as a
                // mismatch.
                if (!state.equals(values.getString(OAuthConstants.STATE))) {
                    OAuthFlow.this.listener.onError();
                    return;
                }
                String code = values.getString(OAuthConstants.CODE);
                // A matching state with no code is reported to the listener as an error.
                if (!TextUtils.isEmpty(code)) {
                    requestToken(code);
                } else {
                    OAuthFlow.this.listener.onError();
                }
            }

        });
        dialog.show();
    }

    /**
     * Posts client credentials and code to the token URL as a form (application/x-www-form-urlencoded).
     */
    public void requestToken(String code) {
        ParamList p = new ParamList();
        p.add(OAuthConstants.CLIENT_ID, clientId);
        p.add(OAuthConstants.CLIENT_SECRET, clientSecret);
        p.add(OAuthConstants.GRANT_TYPE, OAuthConstants.AUTHORIZATION_CODE);
        p.add(OAuthConstants.CODE_PARAM, code);
        p.add(OAuthConstants.REDIRECT_URI, redirectUri);
        new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpReader, int eventType, Object param) {
                // event 0 ends in failure, event 5 carries the response body
                switch (eventType) {
                    case 0:
                        handler.sendEmptyMessage(MSG_FAILED);
                        break;
                    case 5:
                        // parse returns null for a body that is not JSON, and both that case and a
                        // body without an access token end in MSG_FAILED.
                        AccessToken accesstoken = AccessToken.parse((String)param);
                        if(accesstoken!=null && accesstoken.isSessionValid()){
                            Bundle bundle = AccessToken.toBundle(accesstoken);
                            Message msg = new Message();
                            msg.what = MSG_SUCCESS;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else{
                            handler.sendEmptyMessage(MSG_FAILED);
                        }
                        break;
                }
            }
        }).postData(tokenUrl(), p.toQueryString().getBytes());
    }

    private static String newState() {
        // 130 random bits written in base 32 give a string of up to 26 characters.
        return new BigInteger(130, new SecureRandom()).toString(32);
    }

    public static final int MSG_FAILED = 0;
    public static final int MSG_SUCCESS = 1;
}
