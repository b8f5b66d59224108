/*
 * Entry point to the recharge screen. Every open overload ends in the four-argument method, which
 * first logs a click event. It then either records the source and content id in EventTracker and
 * starts ActivityRechargeIntermediate, or opens the login screen when there is no account or
 * token. The SOURCE constants are the values passed as source.
 */
package app.bookstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.topup.ActivityRechargeIntermediate;
import app.reader.session.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class RechargeNavigator {
    public static final String SOURCE_WEB = "web";
    /**
     * Holds the same value as SOURCE_ORDER_PLUGIN, so the receiving screen sees both as
     * "orderPlugin".
     */
    public static final String SOURCE_ORDER_PLUGIN_ID = "orderPlugin";
    public static final String SOURCE_ACCOUNT = "account";
    public static final String SOURCE_MINE = "mine";
    public static final String SOURCE_OPERATION_ACT = "operationAct";
    public static final String SOURCE_OPERATION_POSITION = "operationPosition";
    public static final String SOURCE_PURCHASE_POPUP = "purchasePopup";
    public static final String SOURCE_BATCH_PURCHASE_POPUP = "batchPurchasePopup";
    public static final String SOURCE_REWARD = "reward";
    public static final String SOURCE_RECHARGE = "recharge";
    public static final String SOURCE_INVITE_CODE = "invite_code";
    public static final String SOURCE_INVITE_CODE_POPUP = "invite_code_popup";
    public static final String SOURCE_ORDER_PLUGIN_POPUP = "orderpluginpopup";
    public static final String SOURCE_DISCOVER_ICON = "discoverIcon";
    public static final String SOURCE_TOP_UP_CARD = "topUpCard";
    public static final String SOURCE_STAY_WINDOW_BALL = "stay_window_ball";
    public static final String SOURCE_ORDER_PLUGIN = "orderPlugin";

    /**
     * The shorter overloads fill contentId with "" and bundlePayload with null.
     */
    public static void open(Context context, String source) {
        open(context, source, "");
    }

    public static void open(Context context, String source, Bundle bundlePayload) {
        open(context, source, "", bundlePayload);
    }

    public static void open(Context context, String source, String contentId) {
        open(context, source, contentId, null);
    }

    public static void open(Context context, String source, String contentId, Bundle bundlePayload) {
        // A null context falls back to the application context; the start goes through
        // APP.startActivity either way.
        if (context == null) {
            context = APP.getAppContext();
        }

        // Logged before the login check, so it fires for logged-in and logged-out users alike.
        Map<String, String> params = new HashMap<>();
        params.put("c", Account.getInstance().getUserName());
        BEvent.iEvent("login", "login_btn_click", params);

        // Both an account and a token are required; if either is missing the user is routed to
        // login.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            EventTracker.setSource(source);
            EventTracker.setContentId(contentId);
            Intent intent = new Intent(context, ActivityRechargeIntermediate.class);
            intent.putExtra("order_from", source);
            if (bundlePayload != null) {
                // Extras are copied after order_from, so a payload carrying an "order_from" key
                // replaces the source.
                intent.putExtras(bundlePayload);
            }
            APP.startActivity(intent);
            // The transition override needs an Activity, so it is skipped for the application
            // context.
            if (context instanceof Activity) {
                Util.overridePendingTransition((Activity) context);
            }
        } else {
            Bundle bundle = new Bundle();
            // Tags the login launch with LauncherByType.Cloud.
            bundle.putSerializable("LauncherBy", LauncherByType.Cloud);
            LoginActivity.launchLoginScreen(bundle);
        }
    }
}
