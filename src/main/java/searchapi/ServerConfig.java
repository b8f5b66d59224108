/*
 * Holds the process-wide choice of API server and the base URL that every SearchApi request starts
 * with. getInstance lazily creates one shared instance that starts on the primary server, and
 * setServerType switches the URL. setServerType, isPrimary and getApiUrl synchronize on the
 * instance, so a switch and a read do not interleave.
 */
package searchapi;

public class ServerConfig {

    static public final int SERVER_PRIMARY = 1;
    static public final int SERVER_BACKUP = 2;
    static public final int SERVER_TEST = 3;

    static public final String SERVER_CONFIG_KEY = "server_config_key";

    public static ServerConfig instance;
    public int serverType = SERVER_PRIMARY;
    public String apiUrl = null;
    public String address = null;
    public String label = null;

    public ServerConfig() {
        serverType = SERVER_PRIMARY;
        setServerType(SERVER_PRIMARY);
    }
    public static ServerConfig getInstance() {
        if (instance != null) return instance;

        synchronized (ServerConfig.class) {
            if (instance == null) {
                instance = new ServerConfig();
            }
        }

        return instance;
    }

    /**
     * Backup and test share one URL. Any other value selects the primary URL, while serverType
     * keeps the value passed in.
     */
    public synchronized void setServerType(int serverType) {
        this.serverType = serverType;
        switch (this.serverType) {
            case SERVER_BACKUP: {
                apiUrl = "http://203.0.113.10:12345/books/u/p/api.php";
                break;
            }
            case SERVER_TEST: {
                apiUrl = "http://203.0.113.10:12345/books/u/p/api.php";
                break;
            }
            default: {
                apiUrl = "https://api.books.example/u/p/api.php";
            }
        }
    }

    public synchronized boolean isPrimary() {
        return serverType == SERVER_PRIMARY;
    }

    public synchronized String getApiUrl() {
        return apiUrl;
    }
}
