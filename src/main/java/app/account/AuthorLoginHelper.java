package app.account;

import android.content.Context;

import com.torbedor.iReader.tools.LOG;

import app.install.AuthHelper;
import app.install.AuthInfo;
import oauth.AuthListener;

public class AuthorLoginHelper {

    public ThirdBindRequest request;

    public AuthorLoginHelper(ThirdBindRequest request) {
        this.request = request;
    }

    public AuthListener listener = new AuthListener() {
        @Override
        public void onAuthFinish(String authorType, int iAuthor, AuthInfo authInfo, String errorTxt) {
            AuthorLoginHelper.this.onAuthResult(authorType, iAuthor, authInfo, errorTxt);
        }
    };

    public void login(Context context, String authorType) {
        AuthHelper.authorize(context, authorType, listener);
    }

    private void onAuthResult(String authorType, int iAuthor, AuthInfo authInfo, String errorTxt) {
        int type = authorType.equals("weixin") ? 2 : 0;
        switch (iAuthor) {
            case 1:
                // 登录成功
                String uid = authInfo.uid;
                String aToken = authInfo.accessToken;
                String expires = String.valueOf(authInfo.expiresIn);
                LOG.I("Author", "authorType:" + authorType + " uid:" + uid
                        + " expires:" + expires);
                if (request != null) {
                    request.setNick(authInfo.nick);
                    request.setAvatar(authInfo.avatar);
                    request.startBind(authorType, type, uid, aToken, expires);
                }
                break;
        }
    }
}
