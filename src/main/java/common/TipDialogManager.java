/*
 * Caches one server-sent popup as JSON in SPHelper under "dialog_tip_json" and later shows it in a
 * single shared static dialog. saveTipJson filters and stores the data. show or tryShow reads it
 * back through showCached, which sends popType 1 to the update dialog and any other type to the
 * daily or coupon dialog. Both dialog builders first dismiss any dialog that is showing, then drop
 * the cache and return if the current time is outside startTime–endTime. The coupon button calls
 * receiveGift, whose asynchronous callback dismisses the dialog found through getDialog. Because
 * tipDialog is static, each new dialog replaces the reference to the previous one.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.concurrent.atomic.AtomicBoolean;

import api.GiftApi;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bookstore.ImageUtil;
import app.bookstore.PopupController;
import app.bookstore.TimeRangeUtil;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import ui.CommonDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.torbedor.iReader.online.UrlRouter;

import update.ApkDownloader;
import util.StoreUpdate;
import util.StringUtil;

import l8.UmengEvents;

public class TipDialogManager {

    /**
     * Holds only the most recently built dialog; each show*Dialog call overwrites it.
     */
    public static BaseDialog tipDialog;
    /**
     * Checked only by show(); calling showCached or a show*Dialog method directly ignores it.
     */
    public static boolean disabled = false;

    public static AtomicBoolean loading = new AtomicBoolean(false);

    public static BaseDialog getDialog() {
        return tipDialog;
    }

    /**
     * If set, dismiss closes it before the dialog.
     */
    public static PopupController popupController;

    public static void tryShow() {
        // Rebuilds the dialog from the cache only when none exists or the current one is hidden,
        // so a visible popup is not replaced.
        if (tipDialog == null || !tipDialog.isShowing()) {
            show();
        }
    }

    public static void dismiss() {
        if (popupController != null) {
            popupController.close();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    public static void show() {
        // Stops whenever disabled is true, whatever the state of the dialog.
        if (disabled) {
            return;
        }
        showCached();
    }

    /**
     * 显示缓存的弹窗
     */
    public static void showCached() {
        try {
            // An empty default means nothing is cached, and the method returns without showing
            // anything.
            String json = SPHelper.getInstance().getString("dialog_tip_json", "");

            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);

            // 弹窗类型
            int type = jsonObject.getInt("popType");
            if (type == 1) {
                // 更新弹窗
                showUpdateDialog(jsonObject);
            } else {
                // 优惠券/活动弹窗
                showDailyDialog(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新版本
     */
    public static void showUpdateDialog(final JSONObject jsonObject) {
        // Dismisses the previous dialog before tipDialog is reassigned, since the old reference is
        // lost afterwards.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        String startTime = jsonObject.optString("startTime");
        String endTime = jsonObject.optString("endTime");
        if (!TimeRangeUtil.isInRange(startTime, endTime)) {
            // Clearing the cache stops an expired popup from being parsed again on every later
            // show.
            SPHelper.getInstance().setString("dialog_tip_json", "");
            //不在展示时间内
            return;
        }
        String title = "";
        String subTitle = "";
        String picAdds = "";
        String btColor = "";
        String btTxtColor = "";
        String btContent = "";
        String nativeUrl = "";

        Activity currActivity = APP.getCurrActivity();
        // The dialog is built on whichever activity is current at call time.
        tipDialog = new CommonDialog(currActivity);
        tipDialog.setContentView(R.layout.dialog_update_layout);

        // For example, if 90dp converts to 270px on a 1080px-wide display, the dialog is 810px
        // wide.
        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 90.0F);
        tipDialog.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView titleTv = (TextView) tipDialog.findViewById(R.id.update_title);
        TextView subTitleTv = (TextView) tipDialog.findViewById(R.id.update_sub_title);
        ImageView pic = (ImageView) tipDialog.findViewById(R.id.update_image);
        TextView content = (TextView) tipDialog.findViewById(R.id.update_content);
        TextView btn = (TextView) tipDialog.findViewById(R.id.confirm);
        View close = tipDialog.findViewById(R.id.close);

        title = jsonObject.optString("title", "");
        subTitle = jsonObject.optString("subTitle", "");
        btContent = jsonObject.optString("btContent");
        nativeUrl = jsonObject.optString("nativeUrl");
        // Stored even when empty, because optString returns "" for a missing key.
        SPHelper.getInstance().setString("SoftUpdateDownloadURL", nativeUrl);

        picAdds = jsonObject.optString("picAdds");
        ImageUtil.load(pic, picAdds, R.drawable.dialog_tip_default_iv);

        String text = jsonObject.optString("btContent");
        titleTv.setText(title);
        subTitleTv.setText(subTitle);

        content.setText(jsonObject.optString("content"));
        btn.setText(text);

        // Color.parseColor throws on an empty or malformed value, such as the "" from a missing
        // key. Catching it keeps the layout's default colour.
        try {
            btColor = jsonObject.optString("btColor");
            btn.setBackgroundColor(Color.parseColor(btColor));
        } catch (Exception e) {

            e.printStackTrace();
        }
        try {
            btTxtColor = jsonObject.optString("btTxtColor");
            btn.setTextColor(Color.parseColor(btTxtColor));
        } catch (Exception e) {

            e.printStackTrace();
        }

        close.setOnClickListener(v -> {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });

        final String finalNativeUrl = nativeUrl;
        btn.setOnClickListener(v -> {
            // An empty nativeUrl opens StoreUpdate; otherwise ApkDownloader starts. The dialog is
            // dismissed in both cases.
            if (TextUtils.isEmpty(finalNativeUrl)) {
                StoreUpdate.start();
            } else {
                //更新
                ApkDownloader.start(APP.getAppContext());
            }
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });

        tipDialog.show();
        // setCancelable is not called here, so the back key can still cancel this dialog, unlike
        // the daily dialog.
        tipDialog.setCanceledOnTouchOutside(false);


        // The cache is cleared once the dialog is shown, so each cached update popup appears only
        // once.
        SPHelper.getInstance().setString("dialog_tip_json", "");


    }

    /**
     * 任一礼包状态位为 1
     */
    public static boolean hasGiftStatus() {
        // Reads three 2-bit fields at bits 0–1, 2–3 and 4–5, and each counts only when equal to 1.
        // For example, status 6 (binary 110): the low field is 2, so false; (6 & 12) >> 2 = 1, so
        // true. A missing key gives 0, so false.
        int userGetStatus = SPHelper.getInstance().getInt("UserGetGiftStatus", 0);
        boolean hasOne = (userGetStatus & 3) == 1;
        boolean hasTwo = (userGetStatus & (3 << 2)) >> 2 == 1;
        boolean hasThree = (userGetStatus & (3 << 4)) >> 4 == 1;
        return hasOne || hasTwo || hasThree;
    }

    /**
     * 日常活动
     */
    public static void showDailyDialog(final JSONObject jsonObject) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        String startTime = jsonObject.optString("startTime");
        String endTime = jsonObject.optString("endTime");
        if (!TimeRangeUtil.isInRange(startTime, endTime)) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            //不在展示时间内
            return;
        }


        Activity currActivity = APP.getCurrActivity();
        tipDialog = new CommonDialog(currActivity);
        tipDialog.setContentView(R.layout.dialog_daily_layout);

        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 90.0F);
        tipDialog.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView content = (TextView) tipDialog.findViewById(com.torbedor.read.R.id.content);
        ImageView image = (ImageView) tipDialog.findViewById(com.torbedor.read.R.id.image);
        TextView btn = (TextView) tipDialog.findViewById(R.id.btn_content);
        View close = tipDialog.findViewById(R.id.close);

        String text = jsonObject.optString("content");
        String btString = jsonObject.optString("btContent");
        String picAdds = jsonObject.optString("picAdds");
        ImageUtil.load(image, picAdds, R.drawable.bg_default_white);

        String nativeUrl = jsonObject.optString("nativeUrl");

        content.setText(text);
        btn.setText(btString);

        try {
            String btColor = jsonObject.optString("btColor");
            btn.setBackgroundColor(Color.parseColor(btColor));
        } catch (Throwable ignored) {
        }

        try {
            String btTxtColor = jsonObject.optString("btTxtColor");
            btn.setTextColor(Color.parseColor(btTxtColor));
        } catch (Throwable ignored) {
        }

        close.setOnClickListener(v -> {

            // The cache is cleared before any confirmation, so even if the user keeps the dialog
            // open, it will not be shown again from the cache.
            SPHelper.getInstance().setString("dialog_tip_json", "");
            if (!TextUtils.isEmpty(nativeUrl) && nativeUrl.startsWith("native://mycoupon")) {
                String title = APP.getString(R.string.tts_dlg_restmind_title);
                String message = APP.getString(R.string.dialog_coupon_close_tip);
                // For coupon popups the dialog is dismissed only when the confirm result is
                // Boolean true; any other answer leaves it open.
                APP.showConfirmDialog(title, message, R.array.dialog_get_coupon_close, (which, msg, msgTrans, implmsg) -> {
                    if (msg instanceof Boolean && ((Boolean) msg)) {
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                    }
                }, null);
                return;
            }
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();

            }
        });
        btn.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(nativeUrl)) {
                if (nativeUrl.startsWith("native://mycoupon")) {
                    // Without a token, the user is sent to login and the method returns. The
                    // dialog and cache stay, so the coupon can be claimed afterwards.
                    if (!Account.getInstance().hasToken()) {
                        APP.startActivity(new Intent(APP.getCurrActivity(), LoginActivity.class));
                        APP.showToast(R.string.please_login);
                        return;
                    }
                    try {
                        // giftInfo may arrive as a nested object or as a JSON string, so both
                        // forms are tried. Only the first gift is requested. Any parse failure,
                        // including a missing gift_list, is caught and nothing is requested.
                        JSONObject giftInfo = jsonObject.optJSONObject("giftInfo");
                        if (giftInfo == null) {
                            giftInfo = new JSONObject(jsonObject.optString("giftInfo"));
                        }
                        JSONArray giftList = giftInfo.optJSONArray("gift_list");
                        if (giftList.length() > 0) {
                            JSONObject jsonObject2 = giftList.getJSONObject(0);
                            receiveGift(jsonObject2.optString("gift_type"), jsonObject2.optString("gift_amount"), jsonObject2.optString("gift_key"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns without dismissing; receiveGift's callback dismisses the dialog once
                    // the server answers.
                    return;
                } else {
                    UrlRouter.route(nativeUrl, "");//跳转
                    SPHelper.getInstance().setString("dialog_tip_json", "");
                    BEvent.umEvent("dialog_active_click", UmengEvents.buildMap("operation", "active_daily", "link_id", nativeUrl));
                }
            }
            // With an empty nativeUrl the button only dismisses the dialog, leaving the cache in
            // place.
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        // Neither the back key nor an outside touch closes this dialog; only the close button or
        // the action button can.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 关闭更新
     */
    public static void clearUpdate() {
        // Clears only the update flag and update JSON; "dialog_tip_json" is cleared separately
        // where needed.
        SPHelper.getInstance().setBoolean("dialog_tip_is_update", false);
        SPHelper.getInstance().setString("dialog_update_json", "");
    }

    /**
     * 缓存弹窗数据
     */
    public static void saveTipJson(String data) {
        // Null or empty data stores nothing, so any previously cached popup is kept.
        if (StringUtil.isNullString(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);

            // 弹窗类型
            int type = jsonObject.getInt("popType");
            if (type == 1) {


                // For popType 1 with an empty giftInfo nothing is stored, and the old cache stays.
                // A missing target_version throws and is caught, with the same result.
                String giftInfo = jsonObject.optString("giftInfo");
                if (!TextUtils.isEmpty(giftInfo)) {
                    JSONObject giftInfoJson = new JSONObject(giftInfo);
                    int targetVersion = giftInfoJson.getInt("target_version");
                    // A target version at or below the installed versionCode means the update is
                    // already applied, so both caches are cleared.
                    if (targetVersion <= Integer.valueOf(Device.versionCode)) {
                        // 清除更新和弹窗
                        clearUpdate();
                        SPHelper.getInstance().setString("dialog_tip_json", "");
                        return;
                    }
                    // For example, target 120 against installed 118 keeps the popup. giftType and
                    // giftAmount are copied into giftInfo, which is saved as the update JSON. The
                    // popup is then cached without giftInfo.
                    giftInfoJson.put("giftType", jsonObject.opt("giftType"));
                    giftInfoJson.put("giftAmount", jsonObject.opt("giftAmount"));
                    SPHelper.getInstance().setString("dialog_update_json", giftInfoJson.toString());
                    jsonObject.remove("giftInfo");
                    SPHelper.getInstance().setString("dialog_tip_json", jsonObject.toString());
                }
            } else {
                // Every other popType is cached unchanged.
                SPHelper.getInstance().setString("dialog_tip_json", jsonObject.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取优惠券
     */
    public static void receiveGift(String giftType, String giftAmount, String giftKey) {

        Call<Result<ResultStatus>> call = new GiftApi().receive(giftType, giftAmount, giftKey);
        // The progress dialog is shown before enqueue and hidden first in both callbacks, so it
        // never outlives the request.
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread by default.
        call.enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                APP.hideProgressDialog();
                // Once the server reports OK, the dialog is dismissed and the cache cleared
                // whether or not the gift succeeded. Only a successful claim opens ActivityCoupon.
                if (response != null && response.body() != null && response.body().isOk()) {
                    ResultStatus status = response.body().body;
                    if (status != null && status.successful) {
                        if (getDialog() != null && getDialog().isShowing()) {
                            getDialog().dismiss();
                        }

                        APP.showToast(R.string.dialog_get_coupon_success);
                        APP.startActivity(new Intent(APP.getCurrActivity(), ActivityCoupon.class));
                    } else {
                        APP.showToast(R.string.dialog_get_coupon_failure);
                        if (getDialog() != null && getDialog().isShowing()) {
                            getDialog().dismiss();
                        }
                    }
                    SPHelper.getInstance().setString("dialog_tip_json", "");
                } else {
                    // An HTTP error or non-OK result shows the failure toast but keeps the dialog
                    // and cache, so the user can press the button again.
                    APP.showToast(R.string.dialog_get_coupon_failure);
                }
            }

            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                APP.hideProgressDialog();
                // A cancelled call ends quietly, without the failure toast.
                if (!call.isCanceled()) {
                    APP.showToast(R.string.dialog_get_coupon_failure);
                }
            }
        });
    }
}
