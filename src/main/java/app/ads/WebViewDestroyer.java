/*
 * Reads the WebView from the zzfhs holder once at construction and destroys that same captured
 * view each time run is called.
 */
package app.ads;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzfhs;

public final class WebViewDestroyer implements Runnable {
   public final zzfhs holder;
   public final WebView webView;

   public WebViewDestroyer(zzfhs holder) {
      this.holder = holder;
      this.webView = zzfhs.IReader(this.holder);
   }

   @Override
   public final void run() {
      this.webView.destroy();
   }
}
