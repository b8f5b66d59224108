/*
 * Static analytics helpers with several routes. The event overloads wrap an action and a value in
 * a BehaviorRecord queued on BehaviorCache. The firebaseEvent overloads flatten type, id, name and
 * extras into a string map; the final overload turns that map into a Bundle with uid, lang and
 * value. logFBAEvent passes Bundles to the application's FirebaseAnalytics instance when one
 * exists. The iEvent overloads normalise their arguments into a JSONObject and converge on the
 * four-argument JSON iEvent. umOnPageStart and umOnPageEnd share mOnPageStartPage, the single page
 * currently marked as started.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;
import java.util.Map;


import app.region.LanguageUtil;

import util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BEvent
{
    /**
     * Action names for firebaseEvent; the five-String overload compares action against
     * SHARE_CLICK, RECHARGE_CLICK and WELFARE_CLICK to choose Bundle keys.
     */
    public static final String BOOKSHELF_CLICK = "bookshelf_click";
    public static final String BOOKSHELF_BOOK_CLICK = "bookshelf_book_click";
    public static final String BOOKLIST_CLICK = "booklist_click";
    public static final String BOOK_DETAIL_CLICK = "book_detail_click";
    public static final String BOOK_READ_CLICK = "book_read_click";
    public static final String COMIC_READ_CLICK = "comic_read_click";
    // 评论点击
    public static final String COMMENT_CLICK = "comment_click";
    public static final String POP_UP_CLICK = "pop_up_click";
    // 书籍礼物
    public static final String GIFT_CLICK = "gift_click";
    // 分享
    public static final String SHARE_CLICK = "share_click";
    // 福利中心
    public static final String WELFARE_CLICK = "welfare_click";
    // 充值中心
    public static final String RECHARGE_CLICK = "recharge_click";
    // 签到
    public static final String CHECKIN_CLICK = "checkin_click";
    //  阅读结束点击
    public static final String LAST_PAGE_CLICK = "last_page_click";
    // 订单列表
    public static final String ORDER_CLICK = "order_click";
    public static final String MYACCOUNT_CLICK = "myaccount_click";
    // 漫画点击
    public static final String COMIC_CLICK = "comic_click";
    // 小说点击
    public static final String FICTION_CLICK = "fiction_click";
    // 书籍分类列表
    public static final String CATEGORY_CLICK = "category_click";
    // 书籍专题列表
    public static final String TOPIC_CLICK = "topic_click";
    public static final String OPERATING_CLICK = "operating_click";

    public static final String TAB_CLICK = "tab_click";
    public static final String DISCOVER_CLICK = "discover_click";
    public static final String CHANNEL_CLICK = "channel_click";
    public static final String MINE_CLICK = "mine_click";
    public static final String BULK_ORDER_CLICK = "bulk_order_click";

    /**
     * IR_EVENT is the default action for logFBAEvent(Bundle), IR_PAY_ERROR is used by
     * logPayFailedInfoByFba, and DEEP_LINK by firebaseDeeplink.
     */
    public static final String IR_EVENT = "ir_event";
    public static final String IR_PAY_ERROR = "ir_pay_error";
    public static final String DEEP_LINK = "deeplink";

    ///////////////////////////////////user property//////////////////////////////
    // 充值
    public static final String USER_PROPERTY_CHARGE = "user_charge";
    // 阅读
    public static final String USER_PROPERTY_READ = "user_read";
    // 分组
    public static final String USER_PROPERTY_TYPE = "user_type";
    //    广告
    public static final String USER_PROPERTY_AD = "user_ad";
    //    卸载
    public static final String USER_PROPERTY_UNINSTALL = "user_uninstall";
    //    渠道归因
    public static final String USER_PROPERTY_ORIGIN = "user_origin";
    //    优惠券
    public static final String USER_PROPERTY_VOUCHERS = "user_vouchers";

    /**
     * Sets a user property on the application's FirebaseAnalytics; when getFirebaseAnalytics
     * returns null, the call does nothing.
     */
    public static void firebaseUserProperty(@NonNull String key, String value) {
        FirebaseAnalytics logger = IreaderApplication.getInstance().getFirebaseAnalytics();
        if (logger != null) {
            logger.setUserProperty(key, value);
        }
    }

    public static final Object mLock = new Object[]{};

    @Deprecated
    public static void event(@NonNull String action, String b) {
        // Queues a record of action and value in the BehaviorCache singleton. The overloads below
        // build the value as String.valueOf(i) or as an empty string.
        BehaviorRecord event = new BehaviorRecord(action, b);
        BehaviorCache.getInstance().addRecord(event);
    }

    @Deprecated
    public static void event(@NonNull String action, int i) {
        BehaviorRecord event = new BehaviorRecord(action, String.valueOf(i));
        BehaviorCache.getInstance().addRecord(event);
    }

    @Deprecated
    public static void event(@NonNull String action) {
        BehaviorRecord event = new BehaviorRecord(action, "");
        BehaviorCache.getInstance().addRecord(event);
    }

    @Deprecated
    public static void event(@NonNull String id, @NonNull HashMap<String, String> map) {
        try {
            // A null or empty map records nothing. Otherwise the map is serialised: for example,
            // {page=home} becomes the value {"page":"home"} on the string overload.
            if (null != map && !map.isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                event(id, jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void eventClose() {
        // Unlike the other record helpers, this passes true as addRecord's second argument.
        BehaviorRecord event = new BehaviorRecord("close", "");
        BehaviorCache.getInstance().addRecord(event, true);
    }

    /**
     * Page marked by the last umOnPageStart, or null after a matching umOnPageEnd.
     */
    public static String mOnPageStartPage;

    @Deprecated
    public static void umOnPageStart(@NonNull String page) {
        // Starting the page that is already marked is a no-op; any other page replaces the mark
        // without an end call.
        if (page.equals(mOnPageStartPage)) {
            return;
        }
        mOnPageStartPage = page;
    }

    @Deprecated
    public static void umOnPageEnd(@NonNull String page) {
        // Clears the mark only when page matches it. Example: start A then end B keeps A; end A
        // clears it.
        if (!TextUtils.isEmpty(mOnPageStartPage) && page.equals(mOnPageStartPage)) {
            mOnPageStartPage = null;
        }
    }

    @Deprecated
    public static void umOnPageResume(Context context) {
    }

    @Deprecated
    public static void umOnPagePause(Context context) {
    }

    @Deprecated
    public static void umEvent(String eventId, HashMap<String, String> map) {
        // Only writes a log line; map must not be null because toString is called on it.
        LOG.I("iReaderUMeng", "event:" + eventId + " map:" + map.toString());

    }

    public static void iEvent(final String id, final String type, final JSONObject json) {
        // Stamps the event with the current time and delegates to the four-argument JSON overload.
        iEvent(id, type, System.currentTimeMillis(), json);
    }

    public static void iEvent(String id, String type, long time, JSONObject json) {
    }

    /**
     * 第三方支付失败
     *
     * @param payWay 支付方式
     */
    public static void iEventPay(String payWay, String tag) {
        // Reports payEvent with the pay way as type, and tag goes through the String overload
        // under the extra key.
        BEvent.iEvent("payEvent", payWay, System.currentTimeMillis(), tag);
    }

    public static void iEvent(final String id, final String type, final String extra) {
        // Adds the current time, then wraps extra as JSON.
        iEvent(id, type, System.currentTimeMillis(), extra);
    }

    public static void iEvent(final String id, final String type, final long time, final String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            // extra is stored under the single key extra before delegating to the JSON overload.
            jsonObject.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iEvent(id, type, time, jsonObject);
    }

    public static void iEventClick(String id, String type, String fromType, String fromId) {
        // The target id is passed as the type argument and the literal click as the id, with type,
        // fromType and fromId carried in the map.
        Map<String, String> content = new HashMap<>();
        content.put("type", type);
        content.put("fromType", fromType);
        content.put("fromId", fromId);
        BEvent.iEvent("click", id, content);
    }

    public static void iEvent(final String id, final String type, final Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map still produces an event, carrying an empty JSON object.
        if (null != map && map.size() > 0) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        iEvent(id, type, System.currentTimeMillis(), jsonObject);
    }


    public static void iEvent(final String action, final Map<String, String> map) {
        // Uses an empty type.
        iEvent(action, "", map);
    }


    public static void firebaseDeeplink(String id, String type, String name) {
        // Nothing is logged unless APP.enableDeeplinkEvent is set.
        if (!APP.enableDeeplinkEvent) {
            return;
        }
        firebaseEvent(DEEP_LINK, id, type, name);
    }

    public static void firebaseEvent(String action, String type) {
        // Chain: a blank id, then a blank name, then the five-String overload with a blank fail.
        // So firebaseEvent(a, t) logs type t with empty id, name and fail.
        firebaseEvent(action, type, "");
    }

    public static void firebaseEventBook(String action, String type, String id, String name) {
        Map<String, String> content = new HashMap<>();
        content.put("type", type);
        content.put("id", id);
        // Uses the key bookname rather than name and goes straight to the map overload.
        content.put("bookname", name);
        firebaseEvent(action, content);
    }

    public static void firebaseEvent(String action, String type, String id) {
        firebaseEvent(action, type, id, "");
    }

    public static void firebaseEvent(String action, String type, String id, String name) {
        // The empty-string literal selects the String fail overload rather than the Map one.
        firebaseEvent(action, type, id, name, "");
    }

    public static void firebaseEvent(String action, String type, String id, String name, Map<String, String> extra) {
        Map<String, String> content = new HashMap<>();
        content.put("type", type);
        content.put("id", id);
        content.put("name", name);
        // Extra entries are put after type, id and name, so an extra key of type, id or name
        // overwrites them. Keys failing StringUtil.isNotNullString are skipped.
        if (extra != null && !extra.isEmpty()) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                if (StringUtil.isNotNullString(entry.getKey())) {
                    content.put(entry.getKey(), entry.getValue());
                }
            }
        }
        firebaseEvent(action, content);
    }

    public static void firebaseEvent(String action, String type, String id, String name, String fail) {
        Map<String, String> content = new HashMap<>();
        content.put("type", type);
        // WELFARE_CLICK stores id as activity_id; every other action stores it as id.
        if (WELFARE_CLICK.equals(action)) {
            content.put("activity_id", id);
        } else {
            content.put("id", id);
        }
        // Example: SHARE_CLICK with name link sets both share_type and name to link.
        // RECHARGE_CLICK sets rechargetype, WELFARE_CLICK sets activity_name, and every other
        // action sets name.
        switch (action) {
            case SHARE_CLICK:
                content.put("share_type", name);
                content.put("name", name);
                break;
            case RECHARGE_CLICK:
                content.put("rechargetype", name);
                break;
            case WELFARE_CLICK:
                content.put("activity_name", name);
                break;
            default:
                content.put("name", name);
                break;
        }
        // fail is always added, even when it is empty.
        content.put("fail", fail);
        firebaseEvent(action, content);
    }


    public static void firebaseEvent(@NonNull String action, @NonNull Map<String, String> extra) {
        // Uses 1 as the Bundle's value entry.
        firebaseEvent(action, extra, 1);
    }

    public static void firebaseEvent(@NonNull String action, @NonNull Map<String, String> extra, long value) {
        try {
            Bundle bundle = new Bundle();
            // uid and lang are written into the caller's own map, replacing any entries with those
            // keys, so the map must accept put.
            extra.put("uid", Account.getInstance().getUserName());
            extra.put("lang", LanguageUtil.getLanguage());
            bundle.putLong("value", value);
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                // Keys failing StringUtil.isNotNullString are left out of the Bundle.
                if (StringUtil.isNotNullString(entry.getKey())) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            // Any exception while building or logging is caught, and the event is then not logged.
            logFBAEvent(bundle, action);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public static void facebookEvent(final String action, final String type, final String id, String name,
                                     final long value) {
        facebookEvent(action, type, id, name, value, null);
    }

    @Deprecated
    public static void facebookEvent(final String action, final String type, final String id, String name,
                                     final long value, final Double extra) {
    }

    @Deprecated
    public static void facebookPurchaseEvent(final String action, final String type, final double price,
                                             final String currency, final String id, final boolean successful) {
    }

    public static void logPayFailedInfoByFba(String payWayName) {
        logPayFailedInfoByFba(payWayName, "");
    }

    public static void logPayFailedInfoByFba(String payWayName, String reason) {
        Bundle bundle = new Bundle();
        String uid = Account.getInstance().getUserName();
        // item_id is the account user name.
        bundle.putString("item_id", uid);
        // item_name is added only for a non-blank pay way: for example, pay way card and uid 42
        // give card_42.
        if (StringUtil.isNotNullString(payWayName)) {
            bundle.putString("item_name", payWayName + "_" + uid);
        }
        bundle.putString("content_type", "pay_fail");
        logFBAEvent(bundle, IR_PAY_ERROR);
        // The same failure is also reported through iEventPay, with reason as the tag.
        iEventPay(payWayName, reason);
    }

    @Deprecated
    public static void gaEvent(String category, String action, String label, Long value) {
        try {
            Bundle bundle = new Bundle();
            String uid = Account.getInstance().getUserName();
            bundle.putString("item_id", uid);
            bundle.putString("item_category", category);
            bundle.putString("item_name", action);
            bundle.putString("content", label);
            // value is optional; a null Long leaves the key out instead of being unboxed.
            if (value != null) {
                bundle.putLong("value", value);
            }
            bundle.putString("content_type", "common_log");
            // Logged under the IR_EVENT action through the one-argument logFBAEvent.
            logFBAEvent(bundle);
        } catch (Exception ignored) {

        }

    }

    @Deprecated
    public static void logFBAEvent(Bundle bundle) {
        // Defaults the action to IR_EVENT.
        logFBAEvent(bundle, IR_EVENT);
    }

    public static void logFBAEvent(Bundle bundle, String action) {
        // Every Firebase path in this class goes through here; a null analytics instance makes the
        // call a no-op.
        FirebaseAnalytics mFirebaseAnalytics = IreaderApplication.getInstance().getFirebaseAnalytics();
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(action, bundle);
        }
    }

    public static void firebaseScreenEvent(String screenName) {
        // The Bundle is built after a 500 ms delay, so SCREEN_CLASS names the activity that is
        // current at that moment, not at the time of the call.
        APP.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, APP.getCurrActivity().getClass().getSimpleName());
            logFBAEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW);
        }, 500);
    }

    @Deprecated
    public static void gaSendScreen(String screenName) {
        try {
            Bundle bundle = new Bundle();
            String uid = Account.getInstance().getUserName();
            bundle.putString("item_id", uid);
            bundle.putString("item_name", screenName);
            // Logged under IR_EVENT; any exception is printed and the screen is not logged.
            bundle.putString("content_type", "send_screen");
            logFBAEvent(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void onUserSignIn(String uid) {
        // Uses the given uid rather than reading it from Account.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", uid);
        bundle.putString("content_type", "user_sign_in");
        logFBAEvent(bundle);
    }

}
