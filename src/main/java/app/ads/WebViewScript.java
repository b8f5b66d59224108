package app.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauu;
import com.google.android.gms.internal.ads.zzaux;

public final class WebViewScript implements Runnable {

  public final zzaux bridge;

  public final zzaun script;

  /**
   * The WebView instance that will be used to evaluate the query.
   */
  public final WebView webView;

  public final boolean enabled;

  /**
   * A reference to the callback used when the WebView has evaluated the query.
   */
  public final ValueCallback callback;

  public WebViewScript(final zzaux evaluator, zzaun encoder, WebView webView,
      boolean forceEvaluation) {
    this.bridge = evaluator;
    this.script = encoder;
    this.webView = webView;
    this.enabled = forceEvaluation;
    callback = new zzauu(this, encoder, webView, enabled);
  }

  @Override
  public final void run() {
    // With JavaScript disabled nothing is evaluated and the callback is never called.
    if (webView.getSettings().getJavaScriptEnabled()) {
      try {
        // The script returns the body's visible text as an object with a text field.
        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();",
            callback);
      } catch (Throwable throwable) {
        // Any failure still answers the callback, with an empty string.
        callback.onReceiveValue("");
      }
    }
  }

}
