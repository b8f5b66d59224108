package com.torbedor.iReader.Plug.Fragment;

import android.content.Context;

import com.torbedor.iReader.Plug.IPlatform;

/**
 * A loaded fragment plugin: its id, the apk it came from, the context built over that apk (its
 * class loader and resources) and the platform it reaches the host through.
 */
public class PluginPackage {

    public final String mPluginId;
    public final String mPath;
    public final Context mContext;
    public final IPlatform mPlatform;

    public PluginPackage(String pluginId, String path, Context context, IPlatform platform) {
        mPluginId = pluginId;
        mPath = path;
        mContext = context;
        mPlatform = platform;
    }
}
