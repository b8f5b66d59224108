package com.torbedor.iReader.plugin.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.torbedor.iReader.Plug.Fragment.FragmentPlugin;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;

public class PluginFragmentLauncher {
    private PluginManager2 pluginManager;
    private String pluginId;
    protected FragmentPlugin fragmentPlugin;
    private PluginPackage pluginPackage;
    private String className;

    private Activity hostActivity;

    public PluginFragmentLauncher(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * The intent must carry both the plugin id and the class name; startPlugin puts both in.
     */
    public void initFromIntent(Intent intent) {
        this.pluginId = intent.getStringExtra(PluginExtras.EXTRA_PLUGIN_ID);
        this.className = intent.getStringExtra(PluginExtras.EXTRA_CLASS);
        pluginManager = PluginManager2.getInstance(hostActivity);
        pluginPackage = pluginManager.getPluginPackage(pluginId);

        loadFragmentPlugin(intent);
    }

    /**
     * When the package or class is missing, the exception is only logged and fragmentPlugin stays
     * null, so callers must check for null.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void loadFragmentPlugin(Intent intent) {
        try{
            // The class is loaded through the plugin's own class loader, because the host loader
            // cannot see plugin classes.
            fragmentPlugin = (FragmentPlugin) pluginPackage.mContext.getClassLoader().loadClass(className).newInstance();
            fragmentPlugin.attach(hostActivity, pluginPackage);
            fragmentPlugin.onCreate(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public FragmentPlugin getFragmentPlugin(){
        return fragmentPlugin;
    }

}
