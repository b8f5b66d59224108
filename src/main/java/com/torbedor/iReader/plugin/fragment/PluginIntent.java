/*
 * An Intent that also carries the name of the plugin it targets, set through a constructor or
 * setPluginName.
 */
package com.torbedor.iReader.plugin.fragment;

import android.content.Intent;

public class PluginIntent extends Intent {

    /**
     * Public and also reachable through the getter and setter; null when the no-argument
     * constructor is used.
     */
    public String pluginName;

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public PluginIntent(String pluginName) {
        this.pluginName = pluginName;
    }

    public PluginIntent(String pluginName, String action) {
        this.pluginName = pluginName;
    }

    public PluginIntent(String pluginName, Class<?> pluginFragment) {
        super();
        this.pluginName = pluginName;
    }
    public PluginIntent() {
        super();
    }
}
