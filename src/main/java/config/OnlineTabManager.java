package config;

import java.util.HashMap;
import java.util.List;

import tab.OnlineTab;

/**
 * The tab lists of the online covers, kept per cover id (the id parameter of a cLevel=2 url).
 */
public class OnlineTabManager {

    private static OnlineTabManager instance;

    private final HashMap<String, List<OnlineTab>> tabs = new HashMap<String, List<OnlineTab>>();

    private OnlineTabManager() {
    }

    public static synchronized OnlineTabManager getInstance() {
        if (instance == null) {
            instance = new OnlineTabManager();
        }
        return instance;
    }

    /**
     * The tabs kept for this cover id, null when it has none: the cover then shows one web view.
     */
    public synchronized List<OnlineTab> getTabs(String id) {
        return tabs.get(id);
    }
}
