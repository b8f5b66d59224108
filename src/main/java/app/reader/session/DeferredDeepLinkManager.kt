/*
 * Handles deferred deep links: a listener on a private preferences file catches a "deeplink" value
 * once, then either routes it at once or parks it in pendingLink until checkDeferredDeepLink runs.
 * Callers must call onCreate before register, because onCreate only builds the preferences handle
 * and listener and register attaches them, while scheduleUnregister detaches them after three
 * minutes if no link arrived. Scheme URLs are reduced to the text after their first "?" and routed
 * through UrlRouter. Links marked as Google-referred are dropped when they match the last routed
 * one, which is kept under a fixed key.
 */
package app.reader.session

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Handler
import com.torbedor.iReader.online.UrlRouter
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.ui.activity.WelcomeActivity
import statistic.StartAppEventHelper

class DeferredDeepLinkManager {
    companion object {
        const val PREFS_NAME = "google.analytics.deferred.deeplink.prefs"
        const val DEEPLINK_KEY = "deeplink"
        const val GOOGLE_ADWORDS_PATH = "googleadwords_int"
        const val TRIAL_READ_URL: String = "native://trialread?id=BOOK_ID&chapterid=1&h5from=gg"
        var baseUrl = "www.ireader.mobi/applink/ireaderoversea"

        /**
         * Link that arrived before the app was ready; checkDeferredDeepLink consumes it and always
         * resets it to null.
         */
        var pendingLink: String? = null

        /**
         * Prefers the parked link and falls back to the stored preference value, then treats
         * either as Google-referred. The logged key ("cacheUrl" or "spUrl") shows which source was
         * used.
         */
        fun checkDeferredDeepLink() {
            val selfUrl = pendingLink
            val logParams = HashMap<String, String>()

            val url = if ((null == selfUrl) || selfUrl.isBlank()) {
                val prefs = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                val spUrl = prefs?.getString(DEEPLINK_KEY, "").toString()

                logParams["spUrl"] = spUrl

                spUrl
            } else {
                logParams["cacheUrl"] = selfUrl

                selfUrl
            }

            if (url != null && !url.isBlank()) {
                handleSchemeUrl(url, true)
            }

            BEvent.iEvent("app", "GA4F_checkDeferDeepLink", logParams)

            pendingLink = null
        }

        /**
         * @param schemeUrl come from external.
         * @param googleReferer whether the url comes from Google's deferred deep link.
         */
        @JvmStatic
        fun handleSchemeUrl(schemeUrl: String, googleReferer: Boolean) {
            val logParams = HashMap<String, String>()

            logParams["url"] = schemeUrl
            logParams["d"] = googleReferer.toString()

            val nativeUrl = extractQuery(schemeUrl)
            logParams["n"] = nativeUrl?.toString() ?: "none"

            if ((null == nativeUrl) || nativeUrl.isBlank()) {
                logParams["msg"] = "native url is null"
            } else if (googleReferer && isSameAsLastUrl(nativeUrl)) {
                logParams["msg"] = "equal with last google ddl"
            } else if (!StartAppEventHelper.markRead(schemeUrl) && googleReferer) {
                logParams["msg"] = "has report same url"
            } else {
                if (googleReferer) {
                    // Only Google-referred links update the stored last URL that isSameAsLastUrl
                    // compares against.
                    saveLastUrl(nativeUrl)
                }
                logParams["msg"] = "GOOGLEDDLSUCCESS"
                UrlRouter.route(nativeUrl, "google_feeds")
                StartAppEventHelper.handleDeepLink(schemeUrl, googleReferer)
            }

            BEvent.iEvent("app", "GA4F_parseGoogleDDLBySchemeUrl", logParams)
        }

        fun isGoogleAdwordsSource(url : String?) : Boolean {
            if (url == null) return false

            // True only when the whole string equals the constant, ignoring case; a URL that
            // merely contains it is rejected.
            return url.equals(GOOGLE_ADWORDS_PATH, true)
        }

        private fun isSameAsLastUrl(newUrl: String?): Boolean {
            if (newUrl == null) return false

            val lastUrl = SPHelperTemp.getInstance().getString("key_deeplink_source_google_defer_url", "")
            return newUrl.equals(lastUrl, true)
        }

        private fun extractQuery(url: String?): String? {
            if ((null == url) || url.isBlank()) return null

            if (url.contains("?")) {
                // Splits at the first "?"; later "?" characters stay inside the returned query.
                val startIndex = url.indexOf("?")

                // A URL that ends in "?" yields null rather than an empty string.
                if (url.length > startIndex + 1) {
                    return url.substring(startIndex + 1)
                }
            }

            return null
        }

        private fun saveLastUrl(newUrl: String) {
            SPHelperTemp.getInstance().setString("key_deeplink_source_google_defer_url", newUrl)
        }

        fun handleNativeUrl(nativeUrl: String?) {
            val logParams = HashMap<String, String>()

            logParams["url"] = nativeUrl ?: "none"
            // A null or blank URL returns here, so no event is logged for it.
            if ((null == nativeUrl) || nativeUrl.isBlank()) return

            if (isSameAsLastUrl(nativeUrl)) {
                logParams["msg"] = "equal with last google ddl"
            } else if (StartAppEventHelper.markRead(nativeUrl)) {
                saveLastUrl(nativeUrl)
                logParams["msg"] = "GOOGLEDDLSUCCESS"
                UrlRouter.route(nativeUrl, "google_feeds")
                StartAppEventHelper.handleDeepLink(nativeUrl, true)
            }

            BEvent.iEvent("app", "GA4F_parseGoogleDDLByNativeUrl", logParams)
        }

        /**
         * Returns the value after "4:" in the first matching underscore-separated part.
         */
        fun extractId(raw: String?): String? {
            if ((null == raw) || raw.isBlank()) return null

            // Example: "1:a_4:123_5:x" yields "123". A part that is exactly "4:" is skipped by the
            // length check. For "4:12:34", only "12" is returned.
            val parts = raw.split("_")
            val bidPart: String? = parts.firstOrNull {
                it.startsWith("4:") && (it.length > 2)
            }
            if ((null == bidPart) || bidPart.isEmpty()) return null

            val secondParts = bidPart.split(":")
            return if ((secondParts.size >= 2) && secondParts[1].isNotEmpty()) {
                secondParts[1]
            } else null
        }

        fun handleGoogleDdl(name: String) {
            if (name.isBlank()) return

            // The third underscore-separated token is taken as the id. For example, "x_y_20000000"
            // gives "20000000", and the full name is passed along as the raw value.
            val tokens = name.split("_".toRegex()).toTypedArray()
            if (tokens.size > 2) {
                val bid = tokens[2]

                // Ids that parse below 10000000 are not routed.
                if (Util.parseInt(bid) < 10000000) return

                UrlRouter.routeWithRaw("google_ddl", "native://trialread?id=$bid", name)

            }
        }

        fun flavorBaseUrl(): String {
            // Branches are tested in order and the first match wins; only when none match is the
            // mutable baseUrl returned.
            return if (APP.isiReaderFlavor()) {
                "www.ireader.mobi/applink/ireaderoversea"
            } else if (APP.isMyNovelFlavor()) {
                "www.ireader.mobi/applink/mynovel"
            } else if (APP.isStorySomeFlavor()) {
                "www.ireader.mobi/applink/storysome"
            } else if (APP.isStoryRoomFlavor()) {
                "www.ireader.mobi/applink/storyroom"
            } else if (APP.isStoryaholicFlavor()) {
                "www.ireader.mobi/applink/storyaholic"
            } else if (APP.isNovelWorld()) {
                "www.ireader.mobi/applink/novelworld"
            } else if (APP.isHuayuFlavor()) {
                "www.ireader.mobi/applink/ireadercn"
            } else if (APP.isNovelParkFlavor()) {
                "www.ireader.mobi/applink/novelpark"
            } else if (APP.isRosaNovala()) {
                "www.ireader.mobi/applink/rosanovela"
            } else if (APP.isIReaderPor()) {
                "www.ireader.mobi/applink/ireaderpor"
            } else {
                baseUrl
            }
        }
    }

    /**
     * A non-null value means listening has been set up. startListening and unregisterDelayed both
     * use it as their guard.
     */
    private var prefs: SharedPreferences? = null
    private var prefsListener: OnSharedPreferenceChangeListener? = null

    /**
     * The first block only logs the changed key's value; routing happens only for the "deeplink"
     * key.
     */
    private fun onPrefsChanged(sharedPreferences: SharedPreferences, key: String?) {
        LOG.d("Deep link changed")

        val logParams = HashMap<String, String>()
        if ("deeplink" == key) {
            val deepLink = sharedPreferences.getString(key, null)
            logParams["deeplink"] = deepLink.toString()
        } else if ("timestamp" == key) {
            val timestamp = sharedPreferences.getLong(key, 0)
            logParams["timestamp"] = timestamp.toString()
        }
        BEvent.iEvent("app", "GA4F_OnSharedPreferenceChangeListener", logParams)

        if ("deeplink" == key) {
            // The listener is removed as soon as a link arrives, so each registration handles at
            // most one link.
            pendingLink = null
            unregisterListener()
            val deepLink = sharedPreferences.getString(key, null)
            val params = HashMap<String, String>()
            params["deeplink"] = deepLink.toString()
            BEvent.iEvent("app", "GA4F_OnSharedPreferenceChangeListener_deeplink", params)

            if (null != deepLink && !deepLink.isBlank()) {
                // Before the main instance exists, the link is parked for checkDeferredDeepLink
                // instead of being routed.
                if (isAppReady()) {
                    handleSchemeUrl(deepLink, true)
                } else {
                    pendingLink = deepLink
                }
            }
            LOG.d("Deep link retrieved: $deepLink")
        }
    }

    private fun unregisterListener() {
        if (prefsListener == null) return

        prefs?.unregisterOnSharedPreferenceChangeListener(prefsListener)
        // Clearing both fields lets a later startListening build a new handle.
        prefs = null
        prefsListener = null
    }

    private fun isAppReady(): Boolean {
        return null != APP.mainInstance
    }

    private fun registerListener() {
        // Does nothing unless startListening ran first, because only startListening creates the
        // listener.
        prefsListener?.let {
            prefs?.registerOnSharedPreferenceChangeListener(it)
        }
    }

    private fun startListening(activity: WelcomeActivity) {
        // Returns early while a handle exists, so repeated onCreate calls do not replace the
        // listener.
        if (null != prefs) return

        val params: Map<String, String>? = null
        BEvent.iEvent("app", "GA4F_GA4FDeepLinkHelper_onCreate", params)
        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        prefsListener = OnSharedPreferenceChangeListener { sharedPreferences, key -> onPrefsChanged(sharedPreferences, key) }
    }

    // Stops listening if the listener is still registered when the delay expires.
    private fun unregisterDelayed(){
        // If a link already arrived, prefs is null and nothing more happens here.
        if (null != prefs) {
            unregisterListener()
            BEvent.iEvent("app", "GA4F_unregister_by_delay", null as Map<String, String>?)
        }
    }

    //-- End of private functions ---------------------------------------------------------------------------------------------

    //region Entry functions

    fun scheduleUnregister() {
        // Without an application handler the method returns and no timeout is scheduled.
        val handler: Handler? = IreaderApplication.getInstance().handler ?: return
        // 180000 ms equals three minutes.
        val time = 180000L
        handler?.postDelayed({ unregisterDelayed() }, time)
    }

    fun onCreate(activity: WelcomeActivity) {
        startListening(activity)
    }

    fun register() {
        registerListener()
    }

    //endregion  End of Entry Functions ------------------------------------------------------------------------------------------
}
