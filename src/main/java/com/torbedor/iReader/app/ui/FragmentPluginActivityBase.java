/*
 * Lets a fragment activity draw from plugin resources. getResources returns the application's
 * resources. The context's own resources are kept in attachBaseContext for getOriginResources.
 * getTheme builds a theme from PluginManager's current resources whenever those resources change.
 */
package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginManager;

/**
 * 
 * FragmentActivity插件标准基类
 */
public class FragmentPluginActivityBase extends FragmentActivityBase {
    public Resources.Theme pluginTheme = null;
    public Resources themeResources = null;
    public Resources originalResources = null;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Only the first base context's resources are kept; later calls leave the field unchanged.
        if (originalResources == null) {
            originalResources = base.getResources();
        }
    }

    @Override
    public Resources getOriginResources() {
        return originalResources == null ? getResources() : originalResources;
    }

    @Override
    public Resources getResources() {
        return IreaderApplication.getInstance().getResources();

    }

    @Override
    public Resources.Theme getTheme() {
        // 插件资源变化时重新创建theme
        if (PluginManager.mNowResources != null
                && (pluginTheme == null || pluginTheme != null && themeResources != PluginManager.mNowResources)) {
            // A new theme is made when none exists or when mNowResources differs from the
            // resources that built the cached one; themeResources records which were used.
            pluginTheme = PluginManager.mNowResources.newTheme();
            themeResources = PluginManager.mNowResources;
        }
        if (pluginTheme != null) {
            Resources.Theme superTheme = super.getTheme();
            // Each call copies the current base theme into the plugin theme before returning it.
            pluginTheme.setTo(superTheme);
            return pluginTheme;
        } else {
            return super.getTheme();
        }
    }
}
