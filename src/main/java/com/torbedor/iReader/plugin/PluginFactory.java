/*
 * Creates and caches plugin objects by id and opens the search screen. createPlugin picks a plugin
 * class from the id and keeps one instance per id in a static map, so repeated calls share state.
 * showSearch starts the search activity from the current activity with a bundle of flags, and
 * records a tracking event when a source is given. loadSearchPlugin loads the web search plugin;
 * once its class is loaded, it registers the package and starts it.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import pluginhost.PluginDict;

import app.reader.session.EventTracker;

import java.util.HashMap;

/** 插件加载、统计入口 */
public class PluginFactory {
    /**
     * Integer type codes that callers pass to openPlugin and launch.
     */
    public static final int       TYPE_READ  = 1;
    public static final int       TYPE_BOOK  = 2;
    public static final int       TYPE_STORY = 11;

    /**
     * Holds one instance per plugin id. Nothing in this class removes entries, so a created plugin
     * is reused by later calls.
     */
    public static HashMap<String, AbsPlugin> plugins    = new HashMap<String, AbsPlugin>();

    /**
     * Copied into the search bundle as not_use_cache on every showSearch call.
     */
    public static boolean notUseCache = true;

    /**
     * Set while a plugin download runs; a language change clears it.
     */
    public static boolean isDownloading = false;

    /**
     * Returns the cached plugin when there is one. Otherwise it chooses a class by exact id match,
     * and any other id, such as pluginweb_search, becomes a PluginWeb. If a constructor throws,
     * the exception is printed, null is returned and nothing is cached, so the next call tries
     * again.
     */
    public static AbsPlugin createPlugin(String pluginId) {
        AbsPlugin plugin = null;
        try {
            plugin = plugins.get(pluginId);
            if (plugin != null) {
                return plugin;
            }
            if ("plugin_pdf".equals(pluginId)) {
                plugin = new PluginPDF(pluginId);
            } else if ("plugin_tts".equals(pluginId)) {
                plugin = new PluginTTS(pluginId);
            } else if ("plugin_dict".equals(pluginId)) {
                plugin = new PluginDict(pluginId);
            } else if ("plugin_office".equals(pluginId)) {
                plugin = new PluginOffice(pluginId);
            } else {
                plugin = new PluginWeb(pluginId);
            }
            plugins.put(pluginId, plugin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plugin;
    }


    /**
     * Same as launch: opens the plugin screen of the given type.
     */
    public static void openPlugin(Context context, int type, Bundle bundle) {
        launch(context, type, bundle);
    }

    /**
     * Same as showSearch: opens the search plugin, reporting where it was opened from.
     */
    public static void openPlugin(Context context, String source) {
        showSearch(context, source);
    }

    public static void showSearch(Context context) {
        showSearch(context, "");
    }

    public static void showSearch(Context context, final String source) {
        // Without a current activity there is nothing to start from, so the call is dropped. The
        // given context is used only to build the intent.
        if (APP.getCurrActivity() == null) {
            return;
        }

        Intent intent = new Intent(context, SearchFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search_key", "");
        bundle.putString("search_from", source);
        bundle.putBoolean("not_use_cache", notUseCache);
        intent.putExtras(bundle);

        // Uses request code -1, so no result is delivered back and this behaves like a plain
        // start.
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(APP.getCurrActivity(), intent, -1);
        Util.overridePendingTransition(APP.getCurrActivity());

        // An empty source, as from showSearch(context), skips tracking.
        if (!TextUtils.isEmpty(source)) {
            EventTracker tracker = EventTracker.instance;
            tracker.track("search_bar_click", new Object[]{"source", source});
        }
    }


    public static void launch(Context context, final int type, final Bundle bundle) {
        launch(context, type, bundle, null);
    }

    public static void launch(Context context, final int type, final Bundle bundle, View mainView) {

    }

    public static void loadSearchPlugin(final Context context, final PluginIntent pluginIntent) {
        // The cast relies on this id matching none of the named branches in createPlugin, which
        // makes it a PluginWeb.
        PluginWeb plugin = (PluginWeb) PluginFactory.createPlugin("pluginweb_search");
        plugin.loadPlugin(new PluginLoadCallback() {

            @Override
            public void onLoaded(Class<?> cls) {
                // 加载完成 注册插件并启动
                pluginfragment.PluginManager.getInstance(APP.getAppContext()).loadPluginPackage("pluginweb_search",
                        PluginUtil.getAPKPath("pluginweb_search"));
                // loadPluginPackage registers the APK path under the id first, and only then does
                // start launch the intent into that package.
                pluginfragment.PluginManager.getInstance(APP.getAppContext()).start(context, pluginIntent);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onNotInstalled() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onVerifyFail() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Logs the call, returns without effect for a null intent, and otherwise forwards to
     * startActivityForResult.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity p0, Intent p1,
            int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }
}
