/*
 * Future callback that, on success, casts the value to a zzcfb and calls its IReader with the
 * method name "sendMessageToNativeJs" and the stored arguments map. Failures are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.Map;

public final class NativeJsMessageCallback implements zzfvn {
  public final Map arguments;
  public final String methodName;

  public NativeJsMessageCallback(zzdlz owner, String method, Map arguments) {
    this.methodName = "sendMessageToNativeJs";
    this.arguments = arguments;
  }

  @Override
  public final void zza(Throwable error) {
  }

  @Override
  public final void zzb(Object value) {
    zzcfb webView = (zzcfb) value;
    webView.IReader(this.methodName, this.arguments);
  }
}
