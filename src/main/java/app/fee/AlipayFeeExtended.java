package app.fee;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RsaUtil;
import com.torbedor.read.R;

import util.StringUtils;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONObject;

public class AlipayFeeExtended extends FeeItem implements Serializable {
    private static final long serialVersionUID = 5053967986088364765L;

    private String amount = "";
    private String callbackUrl = "";
    private String authToken;
    private String payMethod;
    private String payload = "";
    private String orderId = "";

    @Override
    public boolean initFromJson(JSONObject json) {
        try {
            if (json.has("Payinfo")) {
                payload = json.getString("Payinfo");
                return true;
            }
            amount = json.getString("Money");
            callbackUrl = json.getString("CallbackUrl");
            authToken = json.has("AuthToken") ? json.getString("AuthToken") : null;
            orderId = json.has("AlipayOrderId") ? json.getString("AlipayOrderId") : generateOrderId();
            if (orderId == null || orderId.equals("")) {
                orderId = generateOrderId();
            }
            payMethod = json.optString("paymethod", "");
            LOG.E("LOG", "Token:" + (authToken == null ? null : "***"));
            return true;
        } catch (Exception e) {
            LOG.E("ireader2", "FeeZhiFuBao initFormJson error");
            return false;
        }
    }

    @Override
    public void execute() {
        if (StringUtils.isEmpty(payload)) {
            buildSignedOrder();
        }
        APP.sendObjectMessage(617, payload);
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
        if (!StringUtils.isBlank(authToken)) {
            order.append("&extern_token=" + "\"" + authToken + "\"");
        }
        order.append("&notify_url=" + "\"" + callbackUrl + "\"");
        order.append("&service=" + "\"mobile.securitypay.pay\"");
        order.append("&payment_type=" + "\"1\"");
        order.append("&_input_charset=" + "\"utf-8\"");
        order.append("&it_b_pay=" + "\"30m\"");
        order.append("&notify_url=" + "\"" + callbackUrl + "\"");
        if (!StringUtils.isEmpty(payMethod)) {
            order.append("&paymethod=" + "\"" + payMethod + "\"");
        }
        return order.toString();
    }
}
