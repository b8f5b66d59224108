/*
 * Builds store and recharge requests for StoreService. Most methods sign a map of the request
 * values with RequestSigner, then send the sign, client and timestamp headers together with the
 * same values. codapayCharge instead sends form fields without headers and fills several of them
 * from EventTracker, AppsFlyer and DeviceInfor. getRechargePage takes no parameters: it reads the
 * session id and a stored deeplink source itself.
 */
package lc;

import com.appsflyer.AppsFlyerLib;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.reader.session.EventTracker;
import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;

public class StoreApi extends ServiceHolder<StoreService> {
    @Override
    public Class<StoreService> getServiceClass() {
        return StoreService.class;
    }

    /**
     * 添加喜欢
     */
    public Call<ResponseBody> addLike(String typeId, int state) {
        Map<String, String> fields = new HashMap<>();
        // The signed keys match addLike's form fields: typeId goes under type, and state, as text,
        // goes under type_id.
        fields.put("type", typeId);
        fields.put("type_id", String.valueOf(state));
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().addLike(header.sign, header.client, header.timestamp, typeId, state);
    }

    /**
     * 充值列表
     */
    public Call<Result<RechargeListBean>> getRechargeList(String source, int type) {
        Map<String, String> fields = new HashMap<>();
        fields.put("source", source);
        fields.put("recharge_type", String.valueOf(type));
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().rechargeList(header.sign, header.client, header.timestamp, source, type);
    }


    /**
     * codapay 充值
     */
    public Call<ResponseBody> codapayCharge(String feeId, int voucherId, int isVoucher, String from,
                                            String token, int vipVoucherId, String socketToken, String pageKey) {
        // The order source and sub source are read from EventTracker at call time rather than
        // taken from the caller.
        String isVip = EventTracker.getOrderFrom();
        String pageId = EventTracker.getSubSource();
        // Arguments bind by position to codapayCharge's form fields. The two use flags are
        // derived, so isVoucher 3 sends 1 and vipVoucherId 0 sends 0. recharge_page_key is always
        // sent as an empty string.
        return getService().codapayCharge(feeId, voucherId, isVoucher, isVip, from, pageId, token,
                isVoucher > 0 ? 1 : 0, vipVoucherId,vipVoucherId > 0 ? 1 : 0, "",
                AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()), socketToken, pageKey, DeviceInfor.getAdvertisingId());
    }

    /**
     * 查询订单充值结果
     */
    public Call<ResponseBody> getChargeResult(String orderId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("order_id", orderId);
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().chargeResult(header.sign, header.client, header.timestamp, orderId);
    }

    /**
     * 书籍多语言信息获取
     */
    public Call<Result<List<BooksLanguageBean>>> getBatchBooks(String ids) {
        Map<String, String> fields = new HashMap<>();
        fields.put("book_ids", ids);
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().batchBooks(header.sign, header.client, header.timestamp, ids);
    }

    /**
     * 充值页面信息
     */
    public Call<Result<RechargeWayListBean>> getRechargePage() {
        // The session id is sent as source, both in the signed map and in the query.
        String p = com.torbedor.iReader.account.Account.getInstance().getSessionId();
        String sourcePlugin = "";
        try {
            // A NullPointerException while reading the stored deeplink source is swallowed, which
            // leaves the empty string in place.
            sourcePlugin = MMKV.mmkvWithID("start_flag").decodeString("KEY_DEEPLINK_SOURCE");
        } catch (NullPointerException ne){

        }

        Map<String, String> fields = new HashMap<>();
        fields.put("source", p);
        // deeplink_source is put in the signed map even when it is empty, so the map always holds
        // both keys.
        fields.put("deeplink_source",sourcePlugin);
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().rechargePage(header.sign, header.client, header.timestamp, p,sourcePlugin);
    }
}
