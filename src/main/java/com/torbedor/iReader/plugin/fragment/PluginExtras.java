package com.torbedor.iReader.plugin.fragment;

/**
 * Intent extra keys shared by PluginManager2, which writes them, and the proxy activity and
 * launcher, which read them.
 */
public class PluginExtras {
    public static final String EXTRA_PLUGIN_ID = "extra.pluginid";
    public static final String EXTRA_CLASS = "extra.class";
}
