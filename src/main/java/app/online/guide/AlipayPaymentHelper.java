/*
 * Holds string constants for a payment flow (a success broadcast action, the success result code
 * "9000" and two app package names) alongside public requestCode and resultCode fields.
 */
package app.online.guide;

import android.app.Activity;

public class AlipayPaymentHelper {
	public static final String ACTION_PAY_SUCCESS = "com.alipay.android.app.pay.ACTION_PAY_SUCCESS";
	public static final String RESULT_CODE_SUCCESS = "9000";
	
	public static final String PACKAGE_ALIPAY_MOBILE_PAY = "com.alipay.mobilepay.android";
	public static final String PACKAGE_ALIPAY_PAY		 = "com.alipay.android.app.pay";
	
	public int requestCode;
	public int resultCode;

	// 取出 key={ 与 } 之间的内容
	private String extractValue(String content, String key) {
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(), content.indexOf("}"));
	}
	
	public void pay(final Activity activity, final String payInfo, final int requestCode, final int resultCode){
	}
}
