/*
 * Requests the user's account info, at most one request at a time, and reports the outcome to a
 * ShelfListener. fetchUserInfo starts a request only while an AtomicBoolean flag is clear.
 * onUserInfoResult clears the flag on result codes 0 and 5; any other code leaves it set, and
 * later fetches then do nothing. Code 0 calls onAction. Code 5 parses the JSON body into a VipInfo
 * and calls onResult, or calls onClose when the server code is 7. clearCallback drops the listener
 * so later results reach no one.
 */
package bookshelf.presenter;

import app.shelf.ShelfListener;
import app.vip.VipInfo;

import com.torbedor.iReader.account.vip.VipAccountInfo;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UserInfoFetcher {
    private ShelfListener callback;
    /**
     * True while a request is outstanding. compareAndSet lets concurrent callers start at most one
     * request.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);


    public UserInfoFetcher(ShelfListener callback) {
        this.callback = callback;
    }


    public void fetchUserInfo() {
        if (requesting.compareAndSet(false, true)) {
            // The lambda keeps this fetcher reachable until the response arrives.
            RequestUtil.onGetData(true, false, "https://api.bookapp.example/user/info", (success, what, data) -> this.onUserInfoResult(success, what, data));
        }
    }

    private void onUserInfoResult(boolean success, int what, Object data) {
        if (what == 0) {
            requesting.set(false);
            if (callback != null) {
                callback.onAction();
            }
        } else if (what == 5) {
            // The flag is cleared before parsing, so a failed parse still allows a new fetch.
            requesting.set(false);

            // A null payload returns without any callback.
            if (data == null) {
                return;
            }
            VipInfo userInfo = new VipInfo();
            try {
                JSONObject json = new JSONObject((String) data);
                int code = json.getInt("code");

                // Server codes other than 0 and 7 produce no callback.
                if (code == 0) { //成功
                    JSONObject body = json.getJSONObject("body");
                    userInfo.setVipLevel(body.optInt("voucher_amount"));// 优惠券
                    userInfo.setVipStatus(body.optInt("reg_type"));
                    userInfo.setUserName(body.optString("status"));
                    userInfo.setNickName(body.optString("nick"));
                    userInfo.setScore(body.optInt("coin_amount"));// 金币
                    userInfo.setAvatarUrl(body.optString("avatar"));
                    userInfo.setLevel(body.optInt("level"));
                    userInfo.setPhone(body.optString("avatar"));
                    userInfo.setPoints(body.optInt("coupon_expire"));//到期优惠券
                    userInfo.setCoins(body.optInt("coupon_total"));
                    // The vip object is optional; when it is absent, no VipAccountInfo is set.
                    JSONObject jsonObject = body.optJSONObject("vip");
                    if (jsonObject != null) {
                        userInfo.setVipInfo(VipAccountInfo.fromJson(jsonObject));
                    }
                    if (callback != null) {
                        callback.onResult(userInfo);
                    }
                } else if (code == 7) {
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure reports onAction, the same as result code 0.
                if (callback != null) {
                    callback.onAction();
                }
            }
        }
    }

    /**
     * Each callback use is null-checked, so this stops notifications without cancelling the
     * request in flight.
     */
    public void clearCallback() {
        this.callback = null;
    }
}
