/*
 * Lazily created singleton for paying through an Alipay service. The two public entry points
 * differ only in the intent action they give bindPayService, and they return its result.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.content.ServiceConnection;

public class AlipayServiceHelper {
   private static AlipayServiceHelper instance = null;
   private ServiceConnection connection;
   private Object lock;
   private boolean bound;
   private static final String ALIPAY_SERVICE_NAME = "com.alipay.android.app.IAlixPay";
   private static final String ALIPAY_SERVICE_NAME_EG = "com.eg.android.AlipayGphone.IAlixPay";

   /**
    * The private constructor starts unbound and creates the lock object and the AlipayConnection
    * that points back at this helper.
    */
   private AlipayServiceHelper() {
      this.bound = false;
      this.lock = new Object();
      this.connection = new AlipayConnection(this);
   }

   /**
    * The first call creates the instance, and every later call returns that same object.
    */
   public static final AlipayServiceHelper getInstance() {
      if(instance == null) {
         instance = new AlipayServiceHelper();
      }

      return instance;
   }

   public boolean payWithService(String payInfo) {
      return this.bindPayService(payInfo, new Intent("com.alipay.android.app.IAlixPay"));
   }

   public boolean payWithAlipayGphone(String payInfo) {
      return this.bindPayService(payInfo, new Intent("com.eg.android.AlipayGphone.IAlixPay"));
   }

   private boolean bindPayService(String payInfo, Intent intent) {
	   
	   return true;
   }
}
