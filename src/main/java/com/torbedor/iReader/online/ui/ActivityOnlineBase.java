/*
 * Base activity for screens that host a CustomWebView page. It turns payment, SMS, download and
 * update events that arrive as handler messages into calls on the page by loading javascript:
 * URLs, and it lays an error overlay over the web view or removes it. Payment state moves through
 * shared fields: onActivityResult and several handler branches set payStatus, payCode and
 * payResultState, and onResume turns a pending payResultState into message 601 or 602, which
 * onHandleMessage answers with smsSendConfirm. The broadcast receiver is registered on message 626
 * and unregistered by the branches that report a final result. Subclasses must assign webView
 * before messages arrive, since most branches dereference it without a check.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.cartoon.CartoonUtil;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import ba.DownloadEvent;
import ba.DownloadManager;
import download.HeadMessage;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.read.R;

import gd.WebViewRestorer;

import permission.PermissionUtils;

import java.io.InputStream;
import java.util.ArrayList;

import app.fee.OrderTaskManager;
import app.fee.SmsFeeSequence;
import app.fee.WeChatPayFee;

import app.update.SoftUpdate;

import xe.AvatarPicker;

import util.AppPackageUtils;
import util.StringUtil;

import app.online.guide.AlipayPaymentHelper;
import app.online.guide.AlipayServiceConnector;

public class ActivityOnlineBase extends ActivityBase {
    /**
     * The web view that every page call targets. It stays null until setWebView runs or a subclass
     * assigns it, and getWebView returns it unchecked.
     */
    public CustomWebView webView;

    public boolean payEnabled = false;

    public boolean loadingFlag = false;

    /**
     * Inflated lazily by ensureErrorView and then reused. It is shown by adding it as an extra
     * child of the web view's parent.
     */
    public View errorView = null;

    public ZYContextMenu contextMenu;

    // 支付相关
    public PayReceiver receiver;

    /**
     * payStatus and payCode are passed as arguments with every payment result message. Each
     * payment launch sets them to 2 and 0, and a "pay_result" extra also sets payStatus to 2.
     */
    public int payStatus;

    public int payCode;

    /**
     * -1 means no result is pending, 0 means failure and 1 means success. onResume reports the
     * value once and then resets it to -1.
     */
    public int payResultState = -1;

    /**
     * Set when an asset APK install starts, so that the next onResume restores the web view
     * through WebViewRestorer.
     */
    public boolean pendingJsRefresh = false;

    /**
     * Static accessor that the menu's anonymous click listener uses to reach the menu that is
     * currently built.
     */
    public static ZYContextMenu getContextMenu(ActivityOnlineBase activityOnlineBase) {
        return activityOnlineBase.contextMenu;
    }


    /**
     * Maps the three fee broadcast actions to messages 624, 625 and 636 on mHandler, so the result
     * is handled in onHandleMessage. A null intent, a null action or any other action is ignored.
     */
    public class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) return;
            String action = intent.getAction();
            if (null == action) return;
            switch (action) {
                case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK":
                    mHandler.sendEmptyMessage(624);
                    break;
                case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL":
                    mHandler.sendEmptyMessage(625);
                    break;
                case "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL":
                    mHandler.sendEmptyMessage(636);
                    break;
                default:
                    break;
            }
        }
    }

    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
        filter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
        filter.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
        receiver = new PayReceiver();
        // From API 33, a receiver registered at runtime must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED stops it from receiving broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void unregisterPayReceiver() {
        // Several result branches call this whether or not message 626 registered the receiver.
        // unregisterReceiver throws for a receiver that is not registered, so the exception is
        // ignored.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    public void showContextMenu(String url) {
        // A menu that is already showing is left alone, so a repeated call doesn't stack a second
        // menu.
        if (contextMenu != null && contextMenu.isShowing()) {
            return;
        }
        // Uses the parent activity as the menu's context when this activity is hosted in one, and
        // this activity otherwise.
        if (getParent() != null) {
            contextMenu = new ZYContextMenu(getParent());
        } else {
            contextMenu = new ZYContextMenu(this);
        }
        ArrayList<Aliquot> aliquotLines = IMenu.initIconButton();
        contextMenu.build(aliquotLines, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                getContextMenu(ActivityOnlineBase.this).dismiss();
                int id = ((Aliquot) v.getTag()).mAliquotId;
                // Item 1 starts camera capture with request code 186 when the current activity
                // holds CAMERA permission; otherwise it opens the permission screen without a
                // result. Item 2 opens the upload screen with request code 187.
                switch (id) {
                    case 1:
                        if (PermissionUtils.hasPermissions(APP.getCurrActivity(), new String[]{Manifest.permission.CAMERA})) {
                            startActivityForResult(AvatarPicker.cameraIntent(ActivityOnlineBase.this), 186);
                        } else {
                            Intent intent = new Intent(ActivityOnlineBase.this, ActivityUserCameraPermission.class);
                            startActivity(intent);
                        }

                        break;
                    case 2:
                        Intent intent = new Intent(ActivityOnlineBase.this, ActivityUploadIcon.class);
                        startActivityForResult(intent, 187);
                        break;
                    default:
                        break;
                }
            }
        });
        contextMenu.show();
    }

    /**
     * Inflates the overlay only on first use, so later calls return at once and keep the same
     * view.
     */
    public void ensureErrorView() {
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.online_error, null);
        }
    }

    /**
     * Asks the page to handle back. With no callback, evaluateNativeBack finishes the activity
     * unless the page returns "true".
     */
    public boolean tryNativeBack() {
        return evaluateNativeBack(null);
    }

    /**
     * Hides the overlay after 200 ms. showErrorView removes this pending runnable first, so an
     * error shown within that window stays visible.
     */
    public void postHideError() {
        mHandler.postDelayed(hideErrorRunnable, 200);
    }

    public Runnable hideErrorRunnable = new Runnable() {

        @Override
        public void run() {
            ViewGroup viewParent = (ViewGroup) getWebView().getParent();
            // More than one child is taken to mean the overlay is present, with the web view as
            // the only other child.
            if (viewParent.getChildCount() > 1) {
                viewParent.removeView(errorView);
            }
            viewParent.postInvalidate();
        }
    };

    /**
     * Reloads only while the overlay is present, so a retry from a normal page does nothing.
     */
    public void retryLoad() {
        ViewGroup viewParent = (ViewGroup) getWebView().getParent();
        if (viewParent.getChildCount() > 1) {
            getWebView().reload();
        }
    }

    public CustomWebView getWebView() {
        return webView;
    }

    public void showErrorView() {
        mHandler.removeCallbacks(hideErrorRunnable);
        ViewGroup viewParent = (ViewGroup) getWebView().getParent();
        // Returns early when the overlay is already added; adding a view that already has a parent
        // would throw.
        if (viewParent.getChildCount() > 1) {
            return;
        }
        ensureErrorView();
        viewParent.addView(errorView);
        viewParent.postInvalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two result shapes. An action containing the payment prefix is reported at once
        // as 614 or 615. Otherwise a non-empty "pay_result" extra is stored (1 when it equals
        // "success" in any case, 0 otherwise) for onResume to report.
        if (data != null && data.getExtras() != null) {
            String action = data.getAction();
            if (!StringUtil.isNullOrEmpty(action) && action.indexOf("com.alipay.android.app.pay") > -1) {
                APP.sendMessage(action.equals("com.alipay.android.app.pay.ACTION_PAY_SUCCESS") ? 614 : 615, payStatus, payCode);
            } else if (!TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
                String payResult = data.getExtras().getString("pay_result");
                payResultState = 0;
                payStatus = 2;
                if (payResult.equalsIgnoreCase("success")) {
                    payResultState = 1;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The web view is null-checked because a subclass may never have assigned it.
        super.onDestroy();
        if (getWebView() != null) {
            getWebView().destroy();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Messages 13 and 100 load the URL carried in msg.obj; message 102 reloads the current
        // page.
        if (msg.what == 13 || msg.what == 100) {
            getWebView().loadUrl((String) msg.obj);
        } else if (msg.what == 102) {
            getWebView().reload();
        } else if (msg.what == 605 || msg.what == 601) {
            getWebView().loadUrl("javascript:smsSendConfirm(true)");
            hideProgressDialog();
        } else if (msg.what == 602 || msg.what == 603) {
            // Unlike the 601/605 branch, this branch checks the web view for null before calling
            // the page.
            if (getWebView() != null) {
                getWebView().loadUrl("javascript:smsSendConfirm(false)");
            }
            hideProgressDialog();
        } else if (msg.what == 600) {
            // Opens ActivityFee for result 4096 from the parent activity (or this one) with a
            // slide-in animation. While stopped, it cancels the current order task instead.
            APP.hideProgressDialog();
            if (!isStoped()) {
                Activity parent;
                if (getParent() != null) {
                    parent = getParent();
                } else {
                    parent = this;
                }
                startActivityForResult(new Intent(parent, ActivityFee.class), 4096);
                Util.overridePendingTransition(parent, R.anim.slide_in_bottom_500, 0);
                return;
            }
            // the fee page cannot be shown while stopped
            OrderTaskManager.getInstance().cancelCurrent();
        } else if (msg.what == 611) {
            // Messages 611, 616 and 617 each reset payStatus to 2 and payCode to 0, then pass the
            // order string in msg.obj to a connector or to the helper.
            APP.hideProgressDialog();
            payStatus = 2;
            payCode = 0;
            AlipayServiceConnector.getInstance().bindApp((String) msg.obj);
        } else if (msg.what == 616) {
            APP.hideProgressDialog();
            payStatus = 2;
            payCode = 0;
            AlipayServiceConnector.getInstance().bindGphone((String) msg.obj);
        } else if (msg.what == 617) {
            APP.hideProgressDialog();
            payStatus = 2;
            payCode = 0;
            new AlipayPaymentHelper().pay(this, (String) msg.obj, payStatus, payCode);
        } else if (msg.what == 626) {
            APP.hideProgressDialog();
            // Registers the receiver so that later fee broadcasts arrive here as 624, 625 or 636.
            registerPayReceiver();
        } else if (msg.what == 1111113) {
            SoftUpdate.checkUpdate();
        } else if (msg.what == 910027) {
            try {
                // msg.obj is inserted unquoted as the script argument; for example, obj "1" gives
                // "javascript:fbAdCallback(1)". A failure is printed rather than thrown.
                webView.loadUrl("javascript:fbAdCallback(" + msg.obj.toString() + ")");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (msg.what == 660) {

            try {
                hideProgressDialog();
                webView.loadUrl("javascript:getGooglePayResult(" + msg.obj.toString() + ")");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (msg.what == 670) {

            try {
                hideProgressDialog();
                webView.loadUrl((String) msg.obj);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (msg.what == 633) {
            unregisterPayReceiver();
            hideProgressDialog();
            getWebView().loadUrl("javascript:payeco_status(true)");
        } else if (msg.what == 634) {
            unregisterPayReceiver();
            hideProgressDialog();
            getWebView().loadUrl("javascript:payeco_status(false)");
        }
        else if (msg.what == 624) {
            // Messages 624 and 625 both load the stored wait URL if there is one and then clear
            // it, so a later result cannot load it again. Message 636 only cleans up.
            unregisterPayReceiver();
            hideProgressDialog();

            // 判断有无支付参数
            try {
                if (!TextUtils.isEmpty(WeChatPayFee.waitUrl))
                    webView.loadUrl(WeChatPayFee.waitUrl);
                WeChatPayFee.waitUrl = null;
            } catch (Exception e) {
            }
        } else if (msg.what == 625) {
            unregisterPayReceiver();
            hideProgressDialog();
            try {
                if (!TextUtils.isEmpty(WeChatPayFee.waitUrl))
                    webView.loadUrl(WeChatPayFee.waitUrl);
                WeChatPayFee.waitUrl = null;
            } catch (Exception e) {
            }
        } else if (msg.what == 636) {
            unregisterPayReceiver();
            hideProgressDialog();
        } else if (msg.what == 612) {
            hideProgressDialog();
            // The install needs mounted storage. Without it, a toast is shown and nothing is
            // offered; with it, the user is offered alipay.apk from the assets.
            if (!SDCARD.isMountedCached()) {
                APP.showToast(R.string.zhifubao_install_error_no_sdcard);
                return;
            }
            showInstallDialog(APP.getString(R.string.zhifubao_install_tip), "alipay.apk");
        } else if (msg.what == 606) {
            ((SmsFeeSequence) msg.getData().getSerializable("feeSMS")).sendNext();
        } else if (msg.what == 629) {
            unregisterPayReceiver();
            hideProgressDialog();
            getWebView().loadUrl("javascript:qq_wallet_status(true)");
        } else if (msg.what == 630) {
            unregisterPayReceiver();
            hideProgressDialog();
            getWebView().loadUrl("javascript:qq_wallet_status(false)");
        }
        else if (msg.what == 614) {
            getWebView().loadUrl("javascript:alipay_status(true)");
            hideProgressDialog();
        } else if (msg.what == 615) {
            getWebView().loadUrl("javascript:alipay_status(false)");
            hideProgressDialog();
        } else if (msg.what == 613) {
            // The result counts as success only if it contains ";" and its first segment contains
            // "9000". For example, "9000;x" gives code 1 and posts 614, while "9000" with no
            // semicolon posts 615.
            String resultStatus = (String) msg.obj;
            int code = -1;
            if (resultStatus != null && resultStatus.indexOf(";") >= 0) {
                String[] params = resultStatus.split(";");
                if (params != null && params.length > 0 && params[0].indexOf("9000") >= 0) {
                    code = 1;
                }
            }
            APP.sendMessage(code == 1 ? 614 : 615, payStatus, payCode);
        } else if (msg.what == 628) {
            String token = (String) msg.obj;
            // The token is passed to the page as a single-quoted string literal.
            getWebView().loadUrl("javascript:getTokenResult('" + token + "')");
        } else if (msg.what == 910003) {
            // Messages 910003 and 910004 both remove the download task carried in msg.obj.
            DownloadManager.getInstance().removeTask((DownloadEvent) msg.obj);
        } else if (msg.what == 910004) {
            DownloadManager.getInstance().removeTask((DownloadEvent) msg.obj);
        } else if (msg.what == 910017) {
            CartoonUtil.openBookRef((HeadMessage) msg.obj);
        } else if (msg.what == 910018) {
            APP.showToast(getString(R.string.network_general_error));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers stops JavaScript timers for all WebViews in the process, not just this one.
        // onResume restarts them with resumeTimers.
        try {
            getWebView().onPause();
            getWebView().pauseTimers();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a stored result once, posting 601 for success and 602 for failure, then clears
        // it so a later resume does not report it again.
        if (payResultState != -1) {
            if (payResultState == 1)
                APP.sendMessage(601, payStatus,
                        payCode);
            else
                APP.sendMessage(602, payStatus,
                        payCode);
            payResultState = -1;
        }
        // After returning from an APK install, the web view is restored once.
        if (pendingJsRefresh) {
            pendingJsRefresh = false;
            WebViewRestorer.restore(getWebView());
        }

        try {
            getWebView().onResume();
            getWebView().resumeTimers();
            // The script wraps onActivityResume in try/catch, so a page without that function only
            // logs the error.
            getWebView().evaluateJavascript("try{onActivityResume()}catch(e){console.log(e.message);}", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void installAssetApk(String fileNameWithExt) {
        // The flag is set before the asset is opened, so it stays set even when the open fails and
        // the method returns.
        pendingJsRefresh = true;
        InputStream is = null;
        try {
            is = APP.getAppContext().getAssets().open(fileNameWithExt);
        } catch (Exception e) {
            LOG.E("ireader2", "huaFuBaoInstall error");
            return;
        }
        // The copy goes to the cache directory under the same file name, and installApk is given
        // that path.
        String path = PATH.getCacheDir() + fileNameWithExt;
        FILE.copy(is, path);

        AppPackageUtils.installApk(getApplicationContext(), path);
    }


    public void setWebView(CustomWebView view) {
        webView = view;
    }

    /**
     * Returns true once the script is dispatched; the result arrives later. A supplied callback
     * receives the raw result. With no callback, any result other than "true" finishes the
     * activity through APP.postRunnable. Returns false when there is no web view.
     */
    public boolean evaluateNativeBack(ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript("try{nativeBack()}catch(e){console.log(e.message);}", (s) -> {
                LOG.I("evaluateJavascript", s);
                if (callback != null) {
                    callback.onReceiveValue(s);
                } else {
                    if (!"true".equals(s)) {
                        APP.postRunnable(() -> {
                            finish();
                        });
                    }
                }
            });
            return true;
        }
        return false;
    }

    public void showInstallDialog(String tipText, final String fileName) {
        APP.showListenerDialog(tipText, new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object containerObj, Object viewObj, int msgId) {
                // containerObj carries the user's choice and viewObj carries the file name passed
                // in. Declining posts 615 for alipay.apk and 603 for any other file.
                Boolean result = (Boolean) containerObj;
                String fileNameText = (String) viewObj;
                if (viewObj != null && result != null) {
                    if (result) {
                        installAssetApk(fileNameText);
                    } else {
                        if (fileNameText.equals("alipay.apk")) {
                            APP.sendEmptyMessage(615);
                        } else {
                            APP.sendEmptyMessage(603);
                        }
                    }
                }
            }
        }, fileName);
    }

}
