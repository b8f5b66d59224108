/*
 * Pairs a name with its callback; PluginRegistry uses the name as the map key when registering.
 */
package co;

public class PluginEntry {

    String name;
    PluginCallback callback;


    public PluginEntry(String name, PluginCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    public PluginCallback getCallback() {
        return callback;
    }

    public String getName() {
        return name;
    }
}
