/*
 * Holds constant strings for pay actions, a success code and a package name, plus a helper that
 * pulls one brace-delimited field out of a result string.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;

public class AlipayPayHelper {
   public static final String PAY_SUCCESS_ACTION = "com.alipay.android.app.pay.ACTION_PAY_SUCCESS";
   public static final String PAY_ACTION_PREFIX = "com.alipay.android.app.pay";
   public static final String PAY_SUCCESS_CODE = "9000";
   public static final String ALIPAY_PACKAGE_NAME = "com.alipay.mobilepay.android";
   private int requestCode;
   private int resultCode;

   public AlipayPayHelper() {
   }

   // Returns the text between "key={" and the following "}"
   private String extractResultField(String result, String key) {
      String prefix = key + "={";
      // Start points just past the prefix, which must be present. For example,
      // "resultStatus={9000};memo={}" with key resultStatus returns "9000".
      int start = result.indexOf(prefix) + prefix.length();
      return result.substring(start, result.indexOf("}", start));
   }

   public void pay(Activity activity, String payInfo, int requestCode, int resultCode) {
   }
}
