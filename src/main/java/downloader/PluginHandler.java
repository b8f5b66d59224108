package downloader;

/**
 * Handler of the plugin list screens, the type of ActivityPluginBase.pluginHandler. Nothing in the
 * screens calls it, so it has no members.
 */
public class PluginHandler {
}
