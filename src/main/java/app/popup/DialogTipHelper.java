/*
 * Shows server-driven tip dialogs built from JSON kept in SPHelper under "dialog_tip_json".
 * cacheTipJson stores an incoming payload; for popType 1 it splits the update part into
 * "dialog_update_json". showIfNeeded and tryShowTip read that cache and build an update-style
 * dialog (popType 1) or a daily/coupon dialog. All paths, and CouponCallback too, share the one
 * static currentDialog, so each builder dismisses a showing dialog before replacing it. New-user
 * gift state is kept as a bit-packed int, and red-dot state is fetched through GiftCollarRequest.
 */
package app.popup;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import gift.NewUserGiftPopup;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.iReader.ui.extension.view.DotLinearLayout;
import com.torbedor.read.R;

import app.bookstore.util.CountDownTimer;
import app.bookstore.util.DateRangeUtil;
import app.bookstore.util.StoreImageLoader;
import app.gift.GiftCollarRequest;
import app.update.SoftUpdate;
import store.request.VoucherService;
import util.AppPackageUtils;
import util.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class DialogTipHelper {

    /**
     * Package-visible so CouponCallback can dismiss the dialog once a claim completes.
     */
    static ZyBaseDialog currentDialog;
    /**
     * Cancelled by dismissAll when set.
     */
    private static CountDownTimer dialogCallback;
    public static boolean tipEnabled;
    private static AtomicBoolean loading = new AtomicBoolean(false);

    public static void showIfNeeded() {
        if (currentDialog == null || !currentDialog.isShowing()) {
            tryShowTip();
        }
    }

    /**
     * Shows from cache only when an earlier dialog exists but is hidden, or when tipEnabled is
     * false. With no dialog yet and tipEnabled true it does nothing.
     */
    public static void tryShowTip() {
        if ((currentDialog != null && !currentDialog.isShowing()) || !tipEnabled) {
            showTipFromCache();
        }
    }

    /**
     * Asynchronous; DotStateCallback applies the result on the UI thread.
     */
    public static void updateDotState(DotLinearLayout layout) {
        new GiftCollarRequest().fetchCollarList()
                .enqueue(new DotStateCallback(layout));
    }

    /**
     * Any parse error, such as bad JSON or a missing popType, is printed and swallowed, and the
     * cached string stays in place.
     */
    private static void showTipFromCache() {
        try {
            String cachedJson = SPHelper.getInstance().getString("dialog_tip_json", "");
            if (TextUtils.isEmpty(cachedJson)) {
                return;
            }

            JSONObject tipJson = new JSONObject(cachedJson);
            int popType = tipJson.getInt("popType");

            // popType 1 selects the update dialog; every other value falls through to the daily
            // dialog.
            if (popType == 1) {
                showPopupDialog(tipJson);
                return;
            }

            showDailyDialog(tipJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showPopupDialog(JSONObject tipJson) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        // Check time range
        String startTime = tipJson.optString("startTime");
        String endTime = tipJson.optString("endTime");
        // An expired or not-yet-valid tip is erased from the cache so it is not retried.
        if (!DateRangeUtil.isNowInDateRange(startTime, endTime)) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            return;
        }

        // Build dialog
        currentDialog = new ButtonDialog(APP.getCurrActivity());
        currentDialog.setContentView(R.layout.dialog_update_layout);

        int screenWidth = DeviceInfor.DisplayWidth();
        int margin = Util.dipToPixel(APP.getAppContext(), 90.0F);
        // Width is the screen width minus 90dp, and -2 is WRAP_CONTENT for the height. For
        // example, a 1080px screen at density 3 loses 270px, giving 810px.
        currentDialog.setSize(screenWidth - margin, -2);

        TextView titleView = (TextView) currentDialog.findViewById(R.id.update_title);
        TextView subTitleView = (TextView) currentDialog.findViewById(R.id.update_sub_title);
        ImageView imageView = (ImageView) currentDialog.findViewById(R.id.update_image);
        TextView contentView = (TextView) currentDialog.findViewById(R.id.update_content);
        TextView confirmView = (TextView) currentDialog.findViewById(R.id.confirm);
        View closeView = currentDialog.findViewById(R.id.close);

        String title = tipJson.optString("title", "");
        String subTitle = tipJson.optString("subTitle", "");
        String description = tipJson.optString("content");
        String nativeUrl = tipJson.optString("nativeUrl");
        // The URL is stored even when empty; the confirm handler passes no URL to the update flow.
        SPHelper.getInstance().setString("SoftUpdateDownloadURL", nativeUrl);
        StoreImageLoader.loadImage(imageView, tipJson.optString("picAdds"), R.drawable.dialog_tip_default_iv);
        String buttonText = tipJson.optString("btContent");

        titleView.setText(title);
        subTitleView.setText(subTitle);
        contentView.setText(description);
        confirmView.setText(buttonText);

        // An empty or invalid color string makes parseColor throw; the catch keeps the layout's
        // default background.
        try {
            int bgColor = Color.parseColor(tipJson.optString("btColor"));
            confirmView.setBackgroundColor(bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int textColor = Color.parseColor(tipJson.optString("btTxtColor"));
            confirmView.setTextColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeView.setOnClickListener(view -> {
            onCloseClicked(view);
        });
        confirmView.setOnClickListener(view -> {
            onConfirmClicked(nativeUrl, view);
        });

        currentDialog.show();
        // Outside touches are ignored, but setCancelable(false) is not applied here, unlike the
        // daily dialog.
        currentDialog.setCanceledOnTouchOutside(false);
        // Cleared after showing, so this popup appears once per cached payload.
        SPHelper.getInstance().setString("dialog_tip_json", "");
    }

    private static void onCloseClicked(View view) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * An empty nativeUrl sends the user to the app market. Otherwise the update flow starts, using
     * only the application context.
     */
    private static void onConfirmClicked(String nativeUrl, View view) {
        if (TextUtils.isEmpty(nativeUrl)) {
            AppPackageUtils.openAppMarket();
        } else {
            SoftUpdate.startUpdateFlow(APP.getAppContext());
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * Resets the update flag and the stored update JSON together.
     */
    private static void clearUpdateCache() {
        SPHelper.getInstance().setBoolean("dialog_tip_is_update", false);
        SPHelper.getInstance().setString("dialog_update_json", "");
    }

    /**
     * Unlike the update dialog, this one leaves the cache in place when shown. The cache is
     * cleared only by the close button or by a non-coupon button click.
     */
    private static void showDailyDialog(JSONObject tipJson) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        String startTime = tipJson.optString("startTime");
        String endTime = tipJson.optString("endTime");
        if (!DateRangeUtil.isNowInDateRange(startTime, endTime)) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            return;
        }

        currentDialog = new ButtonDialog(APP.getCurrActivity());
        currentDialog.setContentView(R.layout.dialog_daily_layout);

        int screenWidth = DeviceInfor.DisplayWidth();
        int margin = Util.dipToPixel(APP.getAppContext(), 90.0F);
        currentDialog.setSize(screenWidth - margin, -2);

        TextView contentView = (TextView) currentDialog.findViewById(R.id.content);
        ImageView imageView = (ImageView) currentDialog.findViewById(R.id.image);
        TextView btnView = (TextView) currentDialog.findViewById(R.id.btn_content);
        View closeView = currentDialog.findViewById(R.id.close);

        String content = tipJson.optString("content");
        String btnText = tipJson.optString("btContent");
        StoreImageLoader.loadImage(imageView, tipJson.optString("picAdds"), R.drawable.bg_default_white);
        String nativeUrl = tipJson.optString("nativeUrl");

        contentView.setText(content);
        btnView.setText(btnText);

        // Color parse failures are ignored, so the button keeps its layout colors.
        try {
            btnView.setBackgroundColor(Color.parseColor(tipJson.optString("btColor")));
        } catch (Throwable tx) {
        }

        try {
            btnView.setTextColor(Color.parseColor(tipJson.optString("btTxtColor")));
        } catch (Throwable tx) {
        }

        closeView.setOnClickListener(view -> {
            onCouponCloseClicked(nativeUrl, view);
        });
        btnView.setOnClickListener(view -> {
            onDailyButtonClicked(nativeUrl, tipJson, view);
        });
        currentDialog.show();
        // Back and outside touches are both disabled, so only the close button or the action
        // button can dismiss it.
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The cache is cleared first. For coupon links a confirmation dialog opens and the tip stays
     * visible until onCouponConfirm receives true.
     */
    private static void onCouponCloseClicked(String nativeUrl, View view) {
        SPHelper.getInstance().setString("dialog_tip_json", "");
        if (!TextUtils.isEmpty(nativeUrl) && nativeUrl.startsWith("native://mycoupon")) {
            APP.showTwoTextDialogWithType(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_coupon_close_tip), R.array.dialog_get_coupon_close, (id, type, spType, which) -> {
                onCouponConfirm(id, type, spType, which);
            }, null);
            return;
        }

        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    private static void onCouponConfirm(int id, Object type, Object spType, int which) {
        // Only a Boolean true dismisses the tip; any other value leaves it showing.
        if (type instanceof Boolean) {
            if ((Boolean) type) {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
    }

    private static void onDailyButtonClicked(String nativeUrl, JSONObject tipJson, View view) {
        if (!TextUtils.isEmpty(nativeUrl)) {
            if (nativeUrl.startsWith("native://mycoupon")) {
                // Without a token it opens login and returns early, so the tip and its cache stay
                // for a later attempt.
                if (!Account.getInstance().hasToken()) {
                    APP.startActivity(new Intent(APP.getCurrActivity(), LoginActivity.class));
                    APP.showToast(R.string.please_login);
                    return;
                }

                try {
                    // giftInfo may arrive as a nested object or as a JSON string. An empty string
                    // makes the JSONObject constructor throw, and the exception is caught below.
                    JSONObject giftInfoObj = tipJson.optJSONObject("giftInfo");
                    if (giftInfoObj == null) {
                        giftInfoObj = new JSONObject(tipJson.optString("giftInfo"));
                    }

                    JSONArray giftList = giftInfoObj.optJSONArray("gift_list");
                    // A missing gift_list throws here and is caught. Only the first gift in the
                    // list is requested.
                    if (giftList.length() > 0) {
                        JSONObject giftObj = giftList.getJSONObject(0);
                        requestCoupon(giftObj.optString("gift_type"), giftObj.optString("gift_amount"), giftObj.optString("gift_key"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns without dismissing; CouponCallback dismisses the tip after the claim.
                return;
            }
            // Other links are opened, the cache is cleared and the click is logged. An empty
            // nativeUrl skips all of this and only dismisses.
            UrlRouter.openUrl(nativeUrl, "", true);
            SPHelper.getInstance().setString("dialog_tip_json", "");
            BEvent.umEvent("dialog_active_click", UmengParams.buildParams("operation", "active_daily", "link_id", nativeUrl));
        }

        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * Parses a new-user gift response into SPHelper keys. A response with code 0 but no body
     * throws to the caller.
     */
    private static void parseNewUserGift(String respStr) throws Exception {
        JSONObject jsonObject = new JSONObject(respStr);
        int code = jsonObject.optInt("code");
        if (code == 0) {
            JSONObject body = jsonObject.optJSONObject("body");
            boolean showArea = body.optInt("area_vaild") == 1;
            JSONObject giftObj = body.optJSONObject("new_user_gift");
            if (giftObj != null) {
                int interval = giftObj.optInt("register_interval");
                int isNew = giftObj.optInt("is_new");
                // Packs three 2-bit tiers: fir_gift in bits 0-1, sec_gift in bits 2-3, thir_gift
                // in bits 4-5. For example, fir 1, sec 2, thir 0 gives 1 | 8 = 9.
                int flag = (giftObj.optInt("thir_gift") << 4) | ((giftObj.optInt("fir_gift") | (giftObj.optInt("sec_gift") << 2)));
                String area = body.optString("area");
                SPHelper.getInstance().setString("IntervalUser", Account.getInstance().getUserName());
                SPHelper.getInstance().setInt("registerInterval", interval);
                SPHelper.getInstance().setInt("UserIsNew", isNew);
                SPHelper.getInstance().setInt("UserGetGiftStatus", flag);
                // The area is written only the first time; later responses do not overwrite it.
                if (TextUtils.isEmpty(SPHelper.getInstance().getString("UserGetGiftArea", ""))) {
                    SPHelper.getInstance().setString("UserGetGiftArea", area);
                }

                // The shown flag is kept separately for each interval value.
                boolean hasShown = SPHelper.getInstance().getBoolean("IntervalShow_" + interval, false);
                if (showArea && !hasShown) {
                    // Only intervals 1 to 3 trigger the popup, and only when an activity is
                    // current. It is posted to the application handler.
                    if (interval >= 1 && interval <= 3 && APP.getCurrActivity() != null) {
                        IreaderApplication.getInstance().getHandler().post(() -> {
                            showNewUserDialog();
                        });
                    }
                }
            }
        }
    }

    private static void showNewUserDialog() {
        new NewUserGiftPopup(APP.getCurrActivity()).show();
    }

    public static void dismissAll() {
        // Stops any pending timer before dismissing the dialog.
        if (dialogCallback != null) {
            dialogCallback.cancel();
        }

        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * Blank input, a missing popType, or popType 1 without giftInfo leaves the cache untouched.
     */
    public static void cacheTipJson(String jsonStr) {
        if (StringUtils.isBlank(jsonStr)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int popType = jsonObject.getInt("popType");
            if (popType == 1) {
                String updateInfo = jsonObject.optString("giftInfo");
                if (!TextUtils.isEmpty(updateInfo)) {
                    JSONObject updateJson = new JSONObject(updateInfo);
                    // Drops the update tip and both cached update entries when target_version is
                    // at or below the numeric Device.DEFAULT_PARTNER_ID; a non-numeric id throws and
                    // is swallowed below, leaving the cache untouched.
                    if (updateJson.getInt("target_version") <= Integer.valueOf(Device.DEFAULT_PARTNER_ID).intValue()) {
                        clearUpdateCache();
                        SPHelper.getInstance().setString("dialog_tip_json", "");
                        return;
                    }

                    // Copies the gift fields from the outer payload into the update JSON.
                    updateJson.put("giftType", jsonObject.opt("giftType"));
                    updateJson.put("giftAmount", jsonObject.opt("giftAmount"));
                    SPHelper.getInstance().setString("dialog_update_json", updateJson.toString());
                    // giftInfo is removed, so dialog_tip_json holds only the tip fields while the
                    // update part lives under dialog_update_json.
                    jsonObject.remove("giftInfo");
                    SPHelper.getInstance().setString("dialog_tip_json", jsonObject.toString());
                }
            } else {
                SPHelper.getInstance().setString("dialog_tip_json", jsonObject.toString());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Uses the interval saved by parseNewUserGift. Its default of 0 is outside 1 to 3, so with
     * nothing saved the result is false.
     */
    public static boolean shouldShowNewUser() {
        int interval = SPHelper.getInstance().getInt("registerInterval", 0);
        boolean hasShown = SPHelper.getInstance().getBoolean("IntervalShow_" + interval, false);
        if (!hasShown && interval >= 1 && interval <= 3 && hasGiftToGet()) {
            new NewUserGiftPopup(APP.getCurrActivity()).show();
            return true;
        }

        return false;
    }

    public static boolean hasGiftToGet() {
        // Two bits per gift tier
        int giftStatus = SPHelper.getInstance().getInt("UserGetGiftStatus", 0);
        // A tier value of 1 means a gift is claimable. Status 9 has tier 0 equal to 1 and returns
        // true. Status 8 gives tiers 0, 2 and 0 and returns false.
        if ((giftStatus & 3) == 1) {
            return true;
        }

        // Mask 12 selects bits 2-3.
        if (((giftStatus & 12) >> 2) == 1) {
            return true;
        }

        // Mask 48 selects bits 4-5.
        if (((giftStatus & 48) >> 4) == 1) {
            return true;
        }

        return false;
    }

    private static void requestCoupon(String giftType, String giftAmount, String giftKey) {
        Call<Result<ResultStatus>> responseCall = new VoucherService().obtainGift(giftType, giftAmount, giftKey);
        // The progress dialog opens before enqueueing; CouponCallback hides it on both success and
        // failure.
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        responseCall.enqueue(new CouponCallback());
    }
}
