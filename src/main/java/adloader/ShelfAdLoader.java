package adloader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.torbedor.read.R;

import adlistener.AdStatusListener;
import app.ads.rewarded.NativeAd;
import callback.AdResultCallback;
import ralsavio.RalsaVio;

/**
 * Loads the native ad of the bookshelf placement ("书架") into the shelf header's ad layout. The load
 * listener is told 1 when an ad was loaded and rendered into the view, 3 when the load failed.
 */
public class ShelfAdLoader implements AdStatusListener {
    private static final String PLACEMENT = "书架";

    private final MaxNativeAdView nativeAdView;
    private AdResultCallback loadListener;

    public ShelfAdLoader(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.bookshelf_pull_header_ad_layout, null, false);
        // The ids the SDK fills with the ad's title, body, media and options.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(content)
                .setTitleTextViewId(R.id.tv_shelf_ad_title)
                .setBodyTextViewId(R.id.tv_shelf_ad_body)
                .setMediaContentViewGroupId(R.id.view_shelf_ad_media)
                .setOptionsContentViewGroupId(R.id.max_view_id_options_view)
                .build();
        nativeAdView = new MaxNativeAdView(binder, context);
        RalsaVio.INSTANCE.registerAdStatusListener(PLACEMENT, this, null);
    }

    public View getView() {
        return nativeAdView;
    }

    public void setLoadListener(AdResultCallback listener) {
        this.loadListener = listener;
    }

    /**
     * The ad on screen, null until one has been rendered.
     */
    @Nullable
    public MaxAd getAd() {
        NativeAd ad = RalsaVio.INSTANCE.getNativeAd(PLACEMENT);
        return ad == null ? null : ad.getShowedAd();
    }

    public boolean isLoaded() {
        NativeAd ad = RalsaVio.INSTANCE.getNativeAd(PLACEMENT);
        return ad != null && (ad.hasLoadedAd() || ad.hasShowedAd());
    }

    /**
     * The header is shown: a newer loaded ad replaces the one on screen.
     */
    public void onShow() {
        NativeAd ad = RalsaVio.INSTANCE.getNativeAd(PLACEMENT);
        if (ad != null) {
            ad.renderLoadedAd(nativeAdView);
        }
    }

    @Override
    public void onStatusChange(String adUnitKey, @Nullable String placement, String event, @Nullable MaxAd ad) {
        if ("loaded".equals(event)) {
            NativeAd nativeAd = RalsaVio.INSTANCE.getNativeAd(PLACEMENT);
            if (nativeAd != null) {
                nativeAd.renderLoadedAd(nativeAdView);
            }
            if (loadListener != null) {
                loadListener.onResult(1, event, null);
            }
        } else if ("load_fail".equals(event)) {
            if (loadListener != null) {
                loadListener.onResult(3, event, null);
            }
        }
    }
}
