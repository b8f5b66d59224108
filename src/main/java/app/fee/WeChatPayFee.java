package app.fee;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import login.thirdparty.WeChatApiFactory;

import org.json.JSONObject;

public class WeChatPayFee extends FeeItem {
    public static String waitUrl;

    private String appId;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String sign;
    private String reserved;

    @Override
    public boolean initFromJson(JSONObject json) {
        APP.sendEmptyMessage(626);
        try {
            String appIdIfSet = json.optString("payappid");
            if (TextUtils.isEmpty(appIdIfSet)) {
                this.appId = "YOUR_WECHAT_APP_ID";
            } else {
                this.appId = appIdIfSet;
            }
            this.nonceStr = json.getString("noncestr");
            this.packageValue = json.getString("packageStr");
            this.partnerId = json.getString("partnerid");
            this.prepayId = json.getString("prepayid");
            this.timestamp = json.getString("timestamp");
            this.sign = json.getString("sign");
            waitUrl = json.getString("waitUrl");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void execute() {
        IWXAPI api = WeChatApiFactory.createUnregisteredApi(APP.getAppContext());
        boolean hasPay = api.getWXAppSupportAPI() >= 570425345;

        if (!hasPay) {
            Intent i = new Intent("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
            APP.getAppContext().sendBroadcast(i);
            APP.showToast(R.string.weixin_not_install_or_support);
            return;
        }

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);
    }
}
