package app.fee;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RsaUtil;
import com.torbedor.read.R;

import util.AppPackageUtils;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONObject;

public class AlipayFee extends FeeItem implements Serializable {
    private static final long serialVersionUID = 5053967986088364765L;

    private String amount = "";
    private String callbackUrl = "";
    private String authToken;
    private String payload = "";
    private String orderId = "";

    @Override
    public boolean initFromJson(JSONObject json) {
        try {
            amount = json.getString("Money");
            callbackUrl = json.getString("CallbackUrl");
            authToken = json.has("AuthToken") ? json.getString("AuthToken") : null;
            orderId = json.has("AlipayOrderId") ? json.getString("AlipayOrderId") : generateOrderId();
            if (orderId == null || orderId.equals("")) {
                orderId = generateOrderId();
            }
            LOG.E("LOG", "Token:" + (authToken == null ? null : "***"));
            return true;
        } catch (Exception e) {
            LOG.E("ireader2", "FeeZhiFuBao initFormJson error");
            return false;
        }
    }

    @Override
    public void execute() {
        boolean hasAlipay = AppPackageUtils.isPackageAvailable(APP.getAppContext(), "com.eg.android.AlipayGphone");
        boolean hasAlipayApp = AppPackageUtils.isPackageAvailable(APP.getAppContext(), "com.alipay.android.app");
        int version = hasAlipay
                ? AppPackageUtils.getVersionCode(APP.getAppContext(), "com.eg.android.AlipayGphone")
                : -1;

        if (version < 37 && !hasAlipayApp) {
            APP.sendEmptyMessage(612);
            return;
        }

        buildSignedOrder();
        int msgType = version >= 37 ? 616 : 611;
        APP.sendObjectMessage(msgType, payload);
    }

    private void buildSignedOrder() {
        String baseInfo = buildOrderString();
        String signed = baseInfo + "&sign=\"" + URLEncoder.encode(
                RsaUtil.signWithPrivateKey(baseInfo,
                        "YOUR_RSA_PRIVATE_KEY")
        ) + "\"&sign_type=\"RSA\"";
        payload = signed;
    }

    private String generateOrderId() {
        Random rand = new Random(System.currentTimeMillis());
        int x = Math.abs(rand.nextInt()) % 10000 + 10000;
        return Account.getInstance().getUserName() + x;
    }

    private String buildOrderString() {
        StringBuffer order = new StringBuffer();
        order.append("partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"");
        order.append("&seller=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"");
        order.append("&out_trade_no=" + "\"" + orderId + "\"");
        order.append("&subject=" + "\"" + APP.getResources().getString(R.string.zhifubao_subject) + "\"");
        order.append("&body=" + "\"" + APP.getResources().getString(R.string.zhifubao_body) + "\"");
        order.append("&total_fee=" + "\"" + amount + "\"");
        if (authToken != null) {
            order.append("&extern_token=" + "\"" + authToken + "\"");
        }
        order.append("&notify_url=" + "\"" + callbackUrl + "\"");
        return order.toString();
    }
}
