package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * A plugin screen that runs inside a host activity: the host loads its class through the plugin's
 * class loader, attaches it to the activity and the loaded package, then hands it the starting
 * intent. Keys and back presses reach it first; returning true consumes them.
 */
public abstract class FragmentPlugin {

    protected Activity mActivity;
    protected PluginPackage mPluginPackage;

    public void attach(Activity activity, PluginPackage pluginPackage) {
        mActivity = activity;
        mPluginPackage = pluginPackage;
    }

    public abstract void onCreate(Intent intent);

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }
}
