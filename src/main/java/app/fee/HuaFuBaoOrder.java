/*
 * Fee item whose order details come from JSON. initFromJson loads the merchant, SMS text, price
 * and request URL, and execute asks that URL for an order id. OrderIdListener then fills status
 * and random and posts this object inside a Bundle, which is why it is Serializable.
 */
package app.fee;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import app.http.HttpRequest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class HuaFuBaoOrder extends FeeItem implements Serializable {

    private String merchantId = "";
    private String smsContent = "";
    private String price = "";
    private String merchantOrderId = "";
    private String url = "";
    /**
     * Package-visible so OrderIdListener can store the order-id reply.
     */
    String random = "";
    String status = "";
    private String orderDate = "";
    private String userName = "";
    private boolean largeAmount = false;

    public boolean isLargeAmount() {
        return largeAmount;
    }

    /**
     * Returns false when MerId, SmsContent, Price or Url is missing or Price is not an integer;
     * fields read before the failure keep their values. A missing OrderDate becomes today's
     * yyyyMMdd date, and a price above 200, such as 250, sets largeAmount.
     */
    @Override
    public boolean initFromJson(JSONObject json) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        userName = Account.getInstance().getUserName();
        try {

            orderDate = json.optString("OrderDate");

            if (TextUtils.isEmpty(orderDate)) {
                orderDate = simpleDateFormat.format(new Date());
            }
            merchantId = json.getString("MerId");
            smsContent = json.getString("SmsContent");
            price = json.getString("Price");
            url = json.getString("Url");
            if (Integer.parseInt(price) > 200) {
                largeAmount = true;
            }
        } catch (Exception e) {
            LOG.E("ireader2", "FeeHuaFuBao initFormJson error");
            return false;
        }
        return true;
    }

    @Override
    public void execute() {
        requestOrderId();
    }

    public HuaFuBaoOrder() {
    }

    public void onClose() {
    }

    @Override
    public void requestAsync(String requestId) {
        APP.showCallbackDialog(
                APP.getResources().getString(R.string.dealing_tip),
                new OrderCancelCallback(this), null);
    }

    public void requestOrderId() {
        HttpRequest request = new HttpRequest();
        request.setListener(new OrderIdListener(this));
        request.get(URL.appendUserParams(url));
    }
}
