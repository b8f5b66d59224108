/*
 * Intent extra keys that carry the plugin id and class name to PluginFragmentLauncher.
 */
package pluginfragment;

public class IntentKeys {
    public static final String EXTRA_PLUGIN_ID = "extra.pluginid";
    public static final String EXTRA_CLASS = "extra.class";
}
