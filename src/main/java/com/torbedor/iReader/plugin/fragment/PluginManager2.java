package com.torbedor.iReader.plugin.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torbedor.iReader.Plug.Fragment.BasePluginFragmentActivity;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.plugin.PluginPlatform;
import com.torbedor.iReader.plugin.PluginContext;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * Process-wide registry of loaded plugin packages, keyed by plugin id.
 */
public class PluginManager2 {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NO_PACKAGE = 1;
    public static final int RESULT_CLASS_NOT_FOUND = 2;
    public static final int RESULT_NOT_ACTIVITY = 3;
    private static final String TAG = "DLPluginManager";
    private static PluginManager2 instance;
    private final HashMap<String, PluginPackage> pluginPackages = new HashMap();
    private Context context;

    /**
     * The application context is kept so that the singleton does not hold on to an Activity.
     */
    private PluginManager2(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked lazy singleton; only the first caller's context is used.
     */
    public static PluginManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager2.class) {
                if (instance == null) {
                    instance = new PluginManager2(context);
                }
            }

        }
        return instance;
    }

    /**
     * 通过pluginId获取Context，启动插件时一次性创建
     */
    public PluginPackage createPackage(String pluginId, String apkPath) {
        PluginPackage pluginPackage = pluginPackages.get(pluginId);
        if (pluginPackage == null) {
            PluginPlatform pluginApi = new PluginPlatform(pluginId);
            Context applictionContext = pluginApi.getAPPContext();
            pluginPackage = new PluginPackage(pluginId, apkPath, applictionContext, pluginApi);
            pluginPackages.put(pluginId, pluginPackage);
        }
        return pluginPackage;
    }

    public PluginPackage getPluginPackage(String pluginId) {
        return pluginPackages.get(pluginId);
    }

    /**
     * A request code of -1 means startActivityForResult delivers no result back.
     */
    public int startPlugin(Context context, PluginIntent intent) {
        return startPlugin(context, intent, -1);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public int startPlugin(Context context, PluginIntent intent, int requestCode) {
        String packageName = intent.getPluginName();
        if (packageName == null) {
            throw new NullPointerException("disallow null packageName.");
        }
        PluginPackage pluginPackage = pluginPackages.get(packageName);
        if (pluginPackage != null) {
            Class clazz = null;
            ClassLoader classLoader = pluginPackage.mContext.getClassLoader();
            String className = ((PluginContext) pluginPackage.mContext).pluginMeta.mainClass;
            try {
                clazz = classLoader.loadClass(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                CrashHandler.throwNativeCrash(e);
                //查找失败后，换用插件的另一个ClassLoader重新加载
                ClassLoader zlClassLoader = ((PluginContext)(pluginPackage.mContext)).recreateClassLoader();
                try
                {
                  clazz = zlClassLoader.loadClass(className);
                }
                catch (ClassNotFoundException e1)
                {
                  e1.printStackTrace();
                  CrashHandler.throwNativeCrash(e1);

                  // The crash is reported through CrashHandler; the caller only receives this
                  // code.
                  return RESULT_CLASS_NOT_FOUND;
                }
            }
            boolean isActivityFragment = BasePluginFragmentActivity.class.isAssignableFrom(clazz);
            if (isActivityFragment) {
                // Must be set before the launch, because the proxy's attachBaseContext reads this
                // static before onCreate runs.
                ProxyFragmentActivity.pluginContext = pluginPackage.mContext;
                // Launch the specific proxy Activity.
                intent.putExtra(PluginExtras.EXTRA_CLASS, className);
                intent.putExtra(PluginExtras.EXTRA_PLUGIN_ID, packageName);
                intent.setClass(this.context, ProxyFragmentActivity.class);
                // These two plugins start in a new task with CLEAR_TOP, so an instance already
                // running is brought to the front.
                if("pluginweb_search".equals(packageName)||"pluginweb_chatstory".equals(packageName)){
                	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                launchIntent(context, intent, requestCode);
                // The slide animation is applied to whatever activity is current once the launch
                // request has been sent.
                if("pluginweb_search".equals(packageName))
                {
                    if(APP.getCurrActivity() != null)
                    {
                        Util.overridePendingTransition(APP.getCurrActivity(),
                            R.anim.push_left_in,R.anim.push_left_out);
                    }
                }
            } else {
                return RESULT_NOT_ACTIVITY;
            }
            return RESULT_SUCCESS;
        }
        return RESULT_NO_PACKAGE;

    }

    /**
     * Only an Activity can receive a result; other contexts fall back to a start in a new task.
     */
    private void launchIntent(Context context, PluginIntent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
