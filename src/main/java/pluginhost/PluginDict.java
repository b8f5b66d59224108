package pluginhost;

import com.torbedor.iReader.plugin.PluginBase;

/**
 * The dictionary plugin ("plugin_dict"): a plain plugin package, installed, versioned and removed
 * the way PluginBase does it for every downloaded plugin.
 */
public class PluginDict extends PluginBase {

    public PluginDict(String pluginId) {
        super(pluginId);
    }
}
