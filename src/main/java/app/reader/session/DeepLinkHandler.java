/*
 * Holds the latest deep link and routes it through UrlRouter, either at once when AttributionStore
 * has a string under IS_USER_SELECTED_TEENS_MODE, or later through dispatchPending.
 */
package app.reader.session;

import text.StringUtils;

import util.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.torbedor.iReader.online.UrlRouter;

public final class DeepLinkHandler {

    @NotNull
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();
    @NotNull
    public static String pendingUrl = "";
    @NotNull
    public static String pendingFrom = "";

    public final void onDeepLink(@NotNull String url, @NotNull String from) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(from, "from");

        pendingUrl = url;
        pendingFrom = from;

        String uid = AttributionStore.INSTANCE.getString("IS_USER_SELECTED_TEENS_MODE", null);
        if (uid != null) {
            UrlRouter.route(url, from);
        }
    }

    public final void dispatchPending() {
        // Nothing is routed until onDeepLink has stored a non-blank URL.
        if (!StringUtils.isBlank(pendingUrl)) {
            UrlRouter.route(pendingUrl, pendingFrom);
        }
    }
}
