/*
 * Turns payment and order requests from web pages into charging actions. recharge and doOrder read
 * the page JSON. dispatch maps a ChargingType string to a FeeItem, initialises it from the
 * charging data, tags it with a place code (2 from recharge, 1 from the order's SMS path) and runs
 * it, while UnionPay orders are built separately by createUnionPayFee. Outcomes reach the rest of
 * the app as APP messages 601 and 602. Before choosing how an order proceeds, doOrder also updates
 * the shared OrderTaskManager with the download URL, target file and resource details.
 */
package jsbridge;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.fee.AlipayFee;
import app.fee.PayOrderParams;
import app.fee.OrderTaskManager;
import app.fee.WeChatPayFee;
import app.fee.FeeItem;
import app.fee.SmsFeeSingle;
import app.fee.SmsFeeBatch;
import app.fee.SmsFeeSequence;
import app.fee.UnionPayFee;

import download.CartoonHeadManager;

import org.json.JSONObject;

import com.torbedor.iReader.online.BillingManager;

public class RechargeJsHandler {
    /**
     * An unknown type leaves rm null, which is treated the same as a failed init.
     */
    private void dispatch(String type, JSONObject data, int chargingPlace) {
        FeeItem rm = null;
        if (type.equalsIgnoreCase("sms2")) {
            rm = new SmsFeeBatch();
        } else if (type.equalsIgnoreCase("sms3")) {
            rm = new SmsFeeSequence();
        } else if (type.equalsIgnoreCase("sms4")) {
            rm = new SmsFeeSingle();
        } else if (type.equalsIgnoreCase("alipay")) { // 支付宝支付组件
            rm = new AlipayFee();
        } else if (type.equalsIgnoreCase("unicom_wo")) {
            rm = new PayOrderParams();
        } else if (type.equalsIgnoreCase("weixinpay")) { // 微信支付组件
            rm = new WeChatPayFee();
        } else if (type.equalsIgnoreCase("googleplaypay")) {
            rm = BillingManager.getInstance();
        }

        boolean ok = rm != null && rm.initFromJson(data);
        if (ok) {
            rm.requestId = chargingPlace;
            // Every type except sms4 gets the "dealing" progress request before execute; sms4 runs
            // execute alone.
            if (!type.equalsIgnoreCase("sms4")) {
                rm.requestAsync(APP.getString(R.string.dealing_tip));
            }
            rm.execute();
        } else {
            // Failure sends message 602 with the place code and -1 when the billing manager is
            // present but disabled, and 0 for every other failure, including an unknown type.
            if (rm instanceof BillingManager
                    && !((BillingManager) rm).isEnabled()) {
                APP.sendMessage(602, chargingPlace, -1);
            } else {
                APP.sendMessage(602, chargingPlace, 0);
            }
        }
    }

    private UnionPayFee createUnionPayFee(JSONObject data) {
        try {
            // Expects ChargingChannel holding Channel and ChannelData. A missing ChargingChannel
            // throws inside the try, so null is returned, the same as when initFromJson fails.
            JSONObject chargingChannel = data.optJSONObject("ChargingChannel");
            String channel = chargingChannel.optString("Channel", "");
            JSONObject chargingInfo = chargingChannel.optJSONObject("ChannelData");
            UnionPayFee order = new UnionPayFee(channel);
            if (order.initFromJson(chargingInfo)) {
                return order;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void recharge(JSONObject j) {
        try {
            // The type list below matches the strings dispatch understands, so the two must change
            // together. UnionPay takes its own path, and any other type is dropped without a
            // message; a missing Charging object ends in the catch.
            String chargingType = j.getString("ChargingType");
            if (chargingType == null) {
                return;
            }
            if (chargingType.equalsIgnoreCase("sms2") || chargingType.equalsIgnoreCase("sms3")
                    || chargingType.equalsIgnoreCase("sms4")
                    || chargingType.equalsIgnoreCase("alipay")
                    || chargingType.equalsIgnoreCase("googleplaypay")
                    || chargingType.equalsIgnoreCase("unicom_wo")
                    || chargingType.equalsIgnoreCase("weixinpay")) {
                dispatch(chargingType, j.getJSONObject("Charging"), 2);
            } else if (chargingType.equalsIgnoreCase("UnionPay")) {
                UnionPayFee order = createUnionPayFee(j);
                if (order != null) {
                    order.requestAsync(APP.getString(R.string.dealing_tip));
                    order.execute();
                } else {
                    // A UnionPay order that cannot be built sends 602 with place 2 and code 0, the
                    // same as a failed dispatch.
                    APP.sendMessage(602,
                            2, 0);
                }
            }
        } catch (Exception e) {
            LOG.E("json", "recharge error");
        }
    }

    /**
     * Rejects any name whose canonical path is not under base, such as one with "../" segments.
     * base must end with a separator: with base "/a/books" and name "x", savePath is "/a/booksx"
     * but baseDir is "/a/books", so the check fails for every name.
     */
    private static String resolveSaveName(String base, String fileName) throws IOException {
        String savePath = base + fileName;
        String baseDir = new File(base + ".").getCanonicalPath();
        String target = new File(savePath).getCanonicalPath();
        if (!target.startsWith(baseDir + File.separator)) {
            throw new IOException("invalid file name: " + fileName);
        }
        return savePath;
    }

    public void doOrder(JSONObject json) {

        try {

            JSONObject downloadInfoJo = json.getJSONObject("DownloadInfo");
            String urlBook = URL.resolveUrl(downloadInfoJo.getString("DownloadUrl"));
            String ebk3Url = downloadInfoJo.getString("Ebk3DownloadUrl");
            // A rejected FileName throws here, so the order ends in the catch before any
            // OrderTaskManager state is changed.
            String urlSaveName = resolveSaveName(PATH.getBooksDir(), downloadInfoJo.getString("FileName"));
            int fileId = downloadInfoJo.getInt("FileId");
            int feeUnit = downloadInfoJo.getInt("FeeUnit");
            OrderTaskManager.getInstance().setCurrentUrl(urlBook);
            // The current task is updated only when ChapterId is present; when Ebk3DownloadUrl is
            // empty, only names ending in .epub are updated.
            if (downloadInfoJo.has("ChapterId")) {
                if (ebk3Url.length() > 0) {
                    OrderTaskManager.getInstance().updateCurrent(fileId, urlSaveName, URL.resolveUrl(ebk3Url));
                } else {
                    if (urlSaveName != null && urlSaveName.endsWith(".epub")) {
                        OrderTaskManager.getInstance().updateCurrent(fileId, urlSaveName, URL.resolveUrl(urlBook));
                    }
                }

            }

            // 有子目录
            String name = "";
            int rid = 0;
            int rType = 0;
            int rVersion = 0;
            // bookCatalog is optional. Missing parts leave name "" and the numbers 0, and those
            // defaults are still sent to updateParams.
            JSONObject bookCatalog = json.optJSONObject("bookCatalog");
            if (bookCatalog != null) {
                JSONObject data = bookCatalog.optJSONObject("data");
                rType = bookCatalog.optInt("type");
                if (data != null) {
                    name = data.optString("genreName");
                    rid = data.optInt("genreId");
                    rVersion = data.optInt("orderId");
                }
            }
            HashMap<String, Object> resourceInfo = new HashMap<String, Object>();
            resourceInfo.put("resourceName", name);
            resourceInfo.put("resourceId", rid);
            resourceInfo.put("resourceType", rType);
            resourceInfo.put("resourceVersion", rVersion);
            OrderTaskManager.getInstance().updateParams(resourceInfo);

            JSONObject chargingJo = json.getJSONObject("Charging");
            // FeeType arrives as a string and is parsed to int; a non-numeric value throws into
            // the catch.
            int feeType = Integer.parseInt(chargingJo.getString("FeeType"));
            // FeeType -1 and 2 end with message 601; FeeType 1 sends SmsInfo through dispatch with
            // place 1; any other value is only logged.
            if (feeType == -1 || feeType == 2) {
                if (chargingJo.has("IsWarn")) {
                    boolean isWarn = chargingJo.getBoolean("IsWarn");
                    OrderTaskManager.getInstance().setPending(fileId, isWarn);
                }
                // Resource type 2 needs ChapterId, and getInt throws when it is absent. The
                // orderId from updateHead is counted only when FeeType is 2 and the id is
                // non-empty.
                if (rType == 2) {

                    int dRid = 0;
                    dRid = downloadInfoJo.getInt("ChapterId");
                    String orderId = CartoonHeadManager.getInstance().updateHead(urlBook, String.valueOf(fileId),
                            dRid, true);
                    if (feeType == 2 && !TextUtils.isEmpty(orderId)) {
                        CartoonHeadManager.getInstance().recordCount(orderId);
                    }
                    APP.sendMessage(601, 1);
                } else {

                    // The third argument of message 601 is 1 only when FeeUnit is 10. For example,
                    // FeeUnit 10 sends (601, 1, 1) and any other unit sends (601, 1, 0).
                    int isDownload = 0;
                    if (feeUnit == 10)
                    {
                        isDownload = 1;
                    }
                    APP.sendMessage(601, 1, isDownload);
                }
            } else if (feeType == 1) {
                dispatch(json.getString("ChargingType"), json.getJSONObject("SmsInfo"), 1);
            } else {
                LOG.E("json", "do_order:FeeType" + feeType);
            }
        } catch (Exception e) {
            LOG.E("json", "do_order");
        }
    }
}
