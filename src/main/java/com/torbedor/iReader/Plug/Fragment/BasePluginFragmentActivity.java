package com.torbedor.iReader.Plug.Fragment;

/**
 * Base of a plugin's main class that shows as a whole screen: PluginManager2 starts such a class
 * inside ProxyFragmentActivity, which loads it as a FragmentPlugin.
 */
public abstract class BasePluginFragmentActivity extends FragmentPlugin {
}
