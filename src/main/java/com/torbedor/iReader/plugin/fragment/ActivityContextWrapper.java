package com.torbedor.iReader.plugin.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Resources, assets and class loader come from the plugin once activity.pluginContext is set.
 * Before that, and when it is null, the base context's are used.
 */
class ActivityContextWrapper extends ContextWrapper {
    final ProxyFragmentActivity activity;

    ActivityContextWrapper(ProxyFragmentActivity activity, Context newBase) {
        super(newBase);
        this.activity = activity;
    }

    /**
     * Checked on every call, because pluginContext is replaced in onCreate after this wrapper has
     * been attached.
     */
    @Override
    public AssetManager getAssets() {
        if (activity.pluginContext != null) {
            return activity.pluginContext.getAssets();
        }
        return super.getAssets();
    }

    @Override
    public Resources getResources() {
        if (activity.pluginContext != null) {
            return activity.pluginContext.getResources();
        }
        return super.getResources();
    }

    @Override
    public ClassLoader getClassLoader() {
        if (activity.pluginContext != null) {
            return activity.pluginContext.getClassLoader();
        }
        return super.getClassLoader();
    }
}
