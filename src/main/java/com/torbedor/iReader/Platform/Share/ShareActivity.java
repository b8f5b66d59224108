/*
 * Bridge screen for channels whose outcome comes back through activity results or an SDK callback.
 * Payloads are read from static fields that must be set before launch, and the 'shareType' extra
 * picks which one onCreate uses. onActivityResult forwards every result to the FB callback manager
 * and invite helper, then reports RESULT_OK for the GPLUS, LINE and invite request codes to the
 * Share singleton before finishing.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.invite.AppInviteHelper;
import app.invite.InviteContent;

public class ShareActivity extends Activity {
    /**
     * Static hand-off slots: the FB, GPLUS and LINE ones are read once and nulled, so a second
     * launch finds nothing to share.
     */
    public static ShareContent FB_SHARECONTENT;
    public static Intent GPLUS_INTENT;
    public static InviteContent mInviteMsgBean;
    public static String LINE_SHARE_TYPE;
    public static String LINE_SHARE_CONTENT;
    /**
     * Request codes matched in onActivityResult; the invite result is matched by 4102 instead.
     */
    private static int REQUEST_GPLUS_CODE = 1012;
    private static int REQUEST_LINE_CODE = 1013;
    private String mShareType;
    private CallbackManager mFBCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareType = getIntent().getStringExtra("shareType");

        // A missing or unknown shareType does nothing, and the activity does not finish here.
        if ("facebook".equals(mShareType)) {
            shareFB();
        } else if ("google_plus".equals(mShareType)) {
            shareGPLUS();
        } else if ("line".equals(mShareType)) {
            shareLine();
        }else if("invite".equals(mShareType)){
            shareInvite();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The FB manager and invite helper see every result first, so their own callbacks fire;
        // the activity then finishes whatever the result.
        if (mFBCallbackManager != null)
            mFBCallbackManager.onActivityResult(requestCode, resultCode, data);
        AppInviteHelper.handleActivityResult(requestCode,resultCode,data);
        // Only RESULT_OK is reported as success; a cancelled share sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GPLUS_CODE) {
                Share.getInstance().onShareGPLUSSuccess();
            } else if (requestCode == REQUEST_LINE_CODE) {
                Share.getInstance().onShareLineSuccess();
            }else if(requestCode == 4102){
                Share.getInstance().onInviteSuccess();
            }
        }

        finish();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    private void shareFB() {
        if (FB_SHARECONTENT != null) {
            try {
                // The callback manager exists before the dialog opens so onActivityResult can
                // route the dialog's result to it; only onSuccess is reported, while cancel and
                // error send nothing.
                mFBCallbackManager = CallbackManager.Factory.create();
                ShareContent shareContent = FB_SHARECONTENT;
                FB_SHARECONTENT = null;

                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.registerCallback(mFBCallbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Share.getInstance().onShareFBSuccess();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });
                shareDialog.show(shareContent);
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
                finish();
            }
        }
    }

    private void shareGPLUS() {
        if (GPLUS_INTENT != null) {
            try {
                Intent intent = GPLUS_INTENT;
                GPLUS_INTENT = null;

                // A missing target app raises ActivityNotFoundException, shown as a not-installed
                // toast; either failure finishes the activity.
                startActivityForResult(intent, REQUEST_GPLUS_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                APP.showToast(R.string.google_plus_not_installed);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
                finish();
            }
        }
    }

    private void shareLine() {
        if (!TextUtils.isEmpty(LINE_SHARE_TYPE) && !TextUtils.isEmpty(LINE_SHARE_CONTENT)) {
            try {
                String type = LINE_SHARE_TYPE;
                String content = LINE_SHARE_CONTENT;

                LINE_SHARE_CONTENT = null;
                LINE_SHARE_TYPE = null;

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("line://msg/" + type + "/" + content));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, REQUEST_LINE_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                APP.showToast(R.string.Line_not_installed);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
                finish();
            }
        }
    }
    private void shareInvite(){
        // Unlike the other payloads, mInviteMsgBean is not cleared after use, and a null one
        // returns without finishing.
        if(mInviteMsgBean == null){
            return;
        }
        try {
            AppInviteHelper.sendInviteContent(this, mInviteMsgBean);
        } catch (Exception e){
            e.printStackTrace();
            APP.showToast(R.string.share_fail);
            finish();
        }
    }
}
