/*
 * Plugin platform for a plugin id whose context is always the application context.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;

import androidx.annotation.Keep;

import com.torbedor.iReader.app.APP;


@Keep
public class PlatformTTS extends PluginPlatform {
    
    public PlatformTTS(String pluginId) {
        super(pluginId);
    }

    @Override
    public Context getAPPContext() {
        return APP.getAppContext();
    }
}
