/*
 * Entry activity for WeChat SDK callbacks: each incoming intent, at creation or through
 * onNewIntent, is handed to a registered IWXAPI, which calls back onReq for requests from WeChat
 * or onResp for results of earlier calls. A get-message request reopens WelcomeActivity. A
 * show-message request for an app file renames it by its extra info and opens WelcomeActivity with
 * the file's Uri. Responses go first to the third-party login handler and are otherwise treated as
 * share results shown as toasts. Responses, get-message requests and show-message requests all end
 * by finishing this activity.
 */
package com.torbedor.read.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import login.thirdparty.ThirdPartyLogin;
import login.thirdparty.WeChatApiFactory;

import java.io.File;
import java.io.IOException;

public class WXEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WeChatApiFactory.createRegisteredApi(this.getApplicationContext());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent below returns the new one rather than the intent
        // that created the activity.
        setIntent(intent);
        IWXAPI api = WeChatApiFactory.createRegisteredApi(this.getApplicationContext());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Request types other than these two are ignored and the activity is left open.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                returnToWelcome();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Login handling gets first claim on the response; when it returns true, the share logic
        // below is skipped and only finish runs.
        if (!ThirdPartyLogin.handleWeChatResponse(resp)) {
            String result = "";
            switch (resp.errCode) {
                // Success reports to Share and leaves result empty, so no toast appears.
                case BaseResp.ErrCode.ERR_OK:
                    Share.getInstance().onShareWxSuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = APP.getString(R.string.weixin_user_cancel);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = APP.getString(R.string.weixin_error_denied);
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_COMM:
                default:
                    result = APP.getString(R.string.weixin_error_weizhi);
                    break;
            }
            // Runs for every response the login handler did not take, success or error.
            Share.getInstance().recycle();
            if (!TextUtils.isEmpty(result)) {
                APP.showToast(result);
            }
        }
        finish();
    }

    private void returnToWelcome(){
        Intent welIntent = new Intent(this, WelcomeActivity.class);
        startActivity(welIntent);
        finish();
    }

    private void handleShowMessage(ShowMessageFromWX.Req showReq) {
        try {
            // Expects the message to carry a WXAppExtendObject; any other media type throws
            // ClassCastException, which the catch prints, and the finally block still finishes.
            WXAppExtendObject _WXAppExtendObject = (WXAppExtendObject) showReq.message.mediaObject;
            String strExtInfo = _WXAppExtendObject.extInfo;
            if (TextUtils.isEmpty(_WXAppExtendObject.filePath) || TextUtils.isEmpty(strExtInfo)) {
                // A missing file path or extra info opens the welcome screen without data.
                startActivity(new Intent(this, WelcomeActivity.class));
            } else if (!isInsideDir(FILE.getPath(_WXAppExtendObject.filePath),
                    FILE.getPath(_WXAppExtendObject.filePath) + strExtInfo)) {
                // Reached when extInfo appended to FILE.getPath(filePath) resolves outside
                // FILE.getPath(filePath), for example when extInfo holds ../ segments; no file is
                // touched.
                startActivity(new Intent(this, WelcomeActivity.class));
            } else {
                Intent intent;
                File sourceFile = new File(_WXAppExtendObject.filePath);
                if (sourceFile.exists()) {
                    // When the target name equals filePath, no rename is attempted. The result of
                    // renameTo is ignored, and the existence check below decides what opens.
                    String nameTo = FILE.getPath(_WXAppExtendObject.filePath) + strExtInfo;
                    if (!_WXAppExtendObject.filePath.equals(nameTo)) {
                        sourceFile.renameTo(new File(nameTo));
                    }

                    File imageFile = new File(nameTo);
                    if (imageFile.exists()) {
                        intent = new Intent(this, WelcomeActivity.class);
                        // CLEAR_TOP reuses an existing WelcomeActivity in the task and removes
                        // activities above it; the file Uri travels as the intent data.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.fromFile(imageFile));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, WelcomeActivity.class));
                    }
                } else {
                    // With the source gone, a file already at the target name, for instance from
                    // an earlier delivery of the same message, is still opened.
                    String nameTo = FILE.getPath(_WXAppExtendObject.filePath) + strExtInfo;
                    File imageFile = new File(nameTo);
                    if (imageFile.exists()) {
                        intent = new Intent(this, WelcomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.fromFile(imageFile));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, WelcomeActivity.class));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every outcome, including exceptions.
            finish();
        }
    }

    /**
     * Same containment test as InitialBookLoader.isInsideDir: canonical paths, a
     * separator-terminated base, and false on IOException.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
