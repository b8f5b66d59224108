// Stand-in for the Google Mobile Ads SDK (Play services ads, not served; ads are not rebuilt here): its RewardedVideoAd, under the obfuscated names (p.b_2 and its members) that the app's code calls.
// Every load ends in "no fill" told to the listener; nothing is ever shown.
package p;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class b_2 {
    private c_2 listener;

    /** setRewardedVideoAdListener. */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd(adUnitId, request): no ad comes, and the listener hears ERROR_CODE_NO_FILL. */
    public void a(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** show(): nothing is loaded, so nothing shows. */
    public void b() {
    }
}
