package app.fee;

import org.json.JSONObject;

public class PayOrderParams extends FeeItem {
    private String orderId;
    private String cpId;
    private String cpCode;
    private String appId;
    private String vacCode;
    private String customCode;
    private String callbackUrl;
    private String company;

    private String game;
    private String phone;
    private int money;
    private String buyStr;

    private String loginName;
    private boolean vacPay;
    private boolean otherPays;

    @Override
    public boolean initFromJson(JSONObject json) {
        try {
            orderId = json.getString("orderId");
            cpId = json.getString("cpId");
            cpCode = json.getString("cpCode");
            appId = json.getString("appId");
            vacCode = json.getString("vacCode");
            customCode = json.getString("customCode");
            callbackUrl = json.getString("callbackUrl");
            company = json.getString("company");
            game = json.getString("game");
            phone = json.getString("phone");
            money = json.getInt("money");
            buyStr = json.getString("buyStr");
            vacPay = json.getBoolean("vacPay");
            otherPays = json.getBoolean("otherPays");
            loginName = json.getString("loginName");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void execute() { }
}
