/*
 * Keeps a process-wide registry of plugin packages keyed by plugin id, and launches a plugin's
 * main activity through a proxy activity. loadPluginPackage creates and caches one package per id.
 * startForResult resolves the package's main class, checks that it is a
 * BasePluginFragmentActivity, publishes the plugin context on ProxyFragmentActivity, and rewrites
 * the intent to target the proxy, passing the class and id as the extras PluginFragmentLauncher
 * reads. launch then chooses startActivityForResult or a new-task startActivity by caller type.
 */
package pluginfragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Plug.Fragment.BasePluginFragmentActivity;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.plugin.PluginPlatform;
import com.torbedor.iReader.plugin.PluginContext;

import java.util.HashMap;

public class PluginManager {
    public static final String TAG = "DLPluginManager";

    /**
     * Return codes of start and startForResult, which map to the order the checks run: package
     * lookup, class load, then type check.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_PLUGIN_NOT_FOUND = 1;
    public static final int RESULT_CLASS_NOT_FOUND = 2;
    public static final int RESULT_NOT_ACTIVITY = 3;

    public static PluginManager instance;

    /**
     * Keyed by plugin id. loadPluginPackage is the only writer shown, and it never replaces an
     * existing entry.
     */
    public final HashMap<String, PluginPackage> pluginPackages = new HashMap<String, PluginPackage>();

    public Context appContext;

    public PluginManager(Context context) {
        // Keeps the application context so the singleton does not hold on to whatever caller
        // context first created it.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static PluginManager getInstance(Context context) {

        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Load a .jar or .apk from path and return it's PluginPackage
     *
     * @param pluginId
     *            : Plugin id.
     * @param path
     *            : .jar or .apk path
     */
    public PluginPackage loadPluginPackage(String pluginId, String path) {
        // A later call with a cached id returns the existing package and ignores the new path.
        PluginPackage pluginPackage = pluginPackages.get(pluginId);
        if (pluginPackage == null) {
            PluginPlatform apk_reconstruct = new PluginPlatform(pluginId);
            Context pluginContext = apk_reconstruct.getAPPContext();
            pluginPackage = new PluginPackage(pluginId, path, pluginContext, apk_reconstruct);

            pluginPackages.put(pluginId, pluginPackage);
        }

        return pluginPackage;
    }

    /**
     * Despite the parameter name, the lookup key is the same plugin id that loadPluginPackage
     * stores under.
     */
    public PluginPackage getPluginPackage(String packageName) {
        return pluginPackages.get(packageName);
    }

    /**
     * Passes requestCode -1, so an Activity caller gets a plain launch with no result delivered
     * back.
     */
    public int start(Context context, PluginIntent intent) {
        return startForResult(context, intent, -1);
    }

    /**
     * Starts a plugin activity, falling back to the plugin's compat classloader.
     *
     * @param context
     *            context
     * @param intent
     *            intent
     * @param requestCode
     *            requestcode
     * @return: return 0 if success, otherwise failed.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public int startForResult(Context context, PluginIntent intent, int requestCode) {
        String packageName = intent.getPluginName();

        if (packageName == null) {
            throw new NullPointerException("disallow null packageName.");
        }

        PluginPackage pluginPackage = pluginPackages.get(packageName);
        if (pluginPackage == null) {
            return RESULT_PLUGIN_NOT_FOUND;
        }

        // mContext must be a PluginContext, since the main class name is read from its pluginMeta;
        // any other type throws ClassCastException here.
        ClassLoader classLoader = pluginPackage.mContext.getClassLoader();
        String className = ((PluginContext) pluginPackage.mContext).pluginMeta.mainClass;

        Class<?> localClass = null;
        try {
            localClass = classLoader.loadClass(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // On a miss the plugin context rebuilds its class loader and the lookup is retried
            // once. A second miss returns RESULT_CLASS_NOT_FOUND, for example 2.
            ClassLoader classLoaderCompat = ((PluginContext) pluginPackage.mContext).recreateClassLoader();
            try {
                localClass = classLoaderCompat.loadClass(className);
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
                return RESULT_CLASS_NOT_FOUND;
            }
        }

        if (!BasePluginFragmentActivity.class.isAssignableFrom(localClass)) {
            return RESULT_NOT_ACTIVITY;
        }

        // This static field is shared with the proxy activity, and each successful start
        // overwrites it with this plugin's context.
        ProxyFragmentActivity.pluginContext = pluginPackage.mContext;
        intent.putExtra(IntentKeys.EXTRA_CLASS, className);
        intent.putExtra(IntentKeys.EXTRA_PLUGIN_ID, packageName);
        // Redirects the intent to the proxy class in the host app; the real plugin class travels
        // only as the EXTRA_CLASS extra.
        intent.setClass(appContext, ProxyFragmentActivity.class);
        // Only these two plugin ids add NEW_TASK and CLEAR_TOP, so an existing proxy in the target
        // task is reused and the activities above it are cleared.
        if("pluginweb_search".equals(packageName)||"pluginweb_chatstory".equals(packageName)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // An Activity caller starts for result with requestCode (-1 via start); any other context
        // uses startActivity in a new task.
        launch(context, intent, requestCode);
        // Only the search plugin gets the slide-in transition, and only when a current activity
        // exists to apply it to.
        if("pluginweb_search".equals(packageName)&&(APP.getCurrActivity()!=null)){
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
        return RESULT_OK;
    }

    private void launch(Context context, PluginIntent intent, int requestCode) {
        if (context instanceof Activity) {

            safeStartActivityForResult((Activity) context, intent, requestCode);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(context, intent);
        }
    }

    /**
     * Logs a debug marker first, then returns without doing anything when the intent is null.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Applies the same null guard as the result variant, but without a request code.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
