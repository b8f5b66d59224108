/*
 * Turns incoming app links and deferred install links into in-app navigation. handleDeepLink reads
 * a link from an intent through AppLinkHelper. fetchDeferredDeepLink initializes the Facebook SDK
 * and asks it for a deferred link, and its callback passes the result to handleDeferredLink on the
 * UI thread. Both paths route links that contain "native" and that StartAppEventHelper.markRead
 * accepts, record a start event, report the source "fb" with the stored AF status in the
 * background, and turn off StartupHelper.
 */
package deeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.applinks.AppLinkData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import statistic.StartAppEventHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import applink.AppLinkHelper;

import com.facebook.FacebookSdk;

import session.SessionStore;

import com.torbedor.iReader.online.UrlRouter;

public final class DeepLinkHelper {
    @NotNull
    public static final DeepLinkHelper INSTANCE = new DeepLinkHelper();

    public final void handleDeepLink(@Nullable HomeActivity activity, @Nullable Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        Uri parseAppLink = AppLinkHelper.getUri(activity, intent);
        LOG.E("detail", "parseDeepLink " + parseAppLink);
        if (parseAppLink == null) {
            return;
        }
        // Any non-empty link disables StartupHelper, even one that is not routed below.
        if (!TextUtils.isEmpty(parseAppLink.toString())) {
            startup.StartupHelper.setEnabled(false);
        }
        String uri = parseAppLink.toString();
        // Routing happens only for links that contain "native" and for which markRead returns
        // true. The start event here gets false as its second argument, where the deferred path
        // passes true.
        if (uri.contains("native") && StartAppEventHelper.INSTANCE.markRead(parseAppLink.toString())) {
            String uri2 = parseAppLink.toString();
            routeDeepLink(uri2, "fb_dp");
            StartAppEventHelper.INSTANCE.handleDeepLink(parseAppLink.toString(), false, false);
            reportSourceAsync("fb", SessionStore.INSTANCE.getString(SessionStore.AF_STATUS_KEY, ""));
        }
    }

    public final void fetchDeferredDeepLink(@Nullable final HomeActivity homeActivity) {
        // The SDK is enabled and fully initialized before the deferred link request is made
        // through it; advertiser ID collection is turned off at the same time.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        AppLinkData.fetchDeferredAppLinkData(APP.getAppContext(),
                appLinkData -> DeepLinkHelper.onDeferredLink(homeActivity, appLinkData));
    }

    public static final void onDeferredLink(HomeActivity homeActivity, final AppLinkData appLinkData) {
        // A null or finishing activity drops the link. Otherwise the handling is posted to the
        // activity's UI thread.
        if (homeActivity == null || homeActivity.isFinishing()) {
            return;
        }
        LOG.E("detail", "parseDeferDeepLink " + (appLinkData == null ? null : appLinkData.getTargetUri()));
        homeActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                DeepLinkHelper.handleDeferredLink(appLinkData);
            }
        });
    }

    public static final void handleDeferredLink(AppLinkData appLinkData) {
        // Any exception while reading or routing the link is swallowed, so it never reaches the
        // caller. StartupHelper is disabled once a target URI exists, whether or not the link was
        // routed.
        try {
            if (appLinkData == null || appLinkData.getTargetUri() == null) {
                return;
            }
            String urlString = String.valueOf(appLinkData.getTargetUri());
            if (urlString.contains("native") && StartAppEventHelper.INSTANCE.markRead(urlString)) {
                INSTANCE.routeDeepLink(urlString, "fb_dp");
                StartAppEventHelper.INSTANCE.handleDeepLink(urlString, true, false);
                INSTANCE.reportSourceAsync("fb", SessionStore.INSTANCE.getString(SessionStore.AF_STATUS_KEY, ""));
            }
            startup.StartupHelper.setEnabled(false);
        } catch (Exception ignored) {
        }
    }

    private final void routeDeepLink(String url, String source) {
        UrlRouter.route(url, source);
    }

    private final void reportSourceAsync(final String mediaSource, final String afStatus) {
        APP.runInBackground(new Runnable() {
            @Override
            public final void run() {
                DeepLinkHelper.reportSource(mediaSource, afStatus);
            }
        });
    }

    /**
     * Appends the media source and AF status as query parameters to a fixed endpoint and passes
     * the URL to RequestUtil.onGetData; reportSourceAsync runs this in the background.
     */
    public static final void reportSource(String mediaSource, String afStatus) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.bookapp.example/user/ext/update?source=");
        sb.append(mediaSource);
        sb.append("&af_status=");
        sb.append(afStatus);
        RequestUtil.onGetData(false, sb.toString(), null);
    }
}
