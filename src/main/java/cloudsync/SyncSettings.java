package cloudsync;

import alrebex.AlreBexDB;

/**
 * Parameters of the cloud shelf sync. The shelf is kept in cloud.db, so only the books changed
 * since the newest stored one are asked for; removed books come back with status 1.
 */
public class SyncSettings {

    private static SyncSettings instance;

    public static synchronized SyncSettings getInstance() {
        if (instance == null) {
            instance = new SyncSettings();
        }
        return instance;
    }

    /**
     * Query parameters for the book list url, starting with '&'. An empty shelf gives updateTime 0,
     * which asks for every book.
     */
    public String getParams() {
        return "&updateTime=" + AlreBexDB.getInstance().lastUpdateTime();
    }
}
