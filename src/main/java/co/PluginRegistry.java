/*
 * Lazily created singleton holding plugin entries keyed by name, in insertion order. register
 * replaces any entry already stored under the same name, and get returns null for an unknown name.
 */
package co;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginRegistry {

    private static PluginRegistry instance;
    private Map<String, PluginEntry> entries;

    public static PluginRegistry getInstance() {
        if (instance == null) {
            synchronized (PluginRegistry.class) {
                if (instance == null) {
                    instance = new PluginRegistry();
                }
            }
        }
        return instance;
    }

    public PluginEntry get(String path) {
        return entries.get(path);
    }

    public synchronized void register(PluginEntry entry) {
        // The key comes from entry.getName(), so an entry with a null name is stored under the
        // null key.
        entries.put(entry.getName(), entry);
    }

    public synchronized void unregister(String path) {
        entries.remove(path);
    }

    public synchronized void releaseEntry(String pluginPath) {

    }

    private void initEntries() {
        if (entries == null) {
            entries = new LinkedHashMap<>();
        }
    }



    private PluginRegistry() {
        initEntries();
    }
}
