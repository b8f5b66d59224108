package localserver;

/**
 * Listen to port and listener, dispatch callback
 */
public class ListenerManager {
    public int port;
    public ThreadGroup threadGroup;
    public Listener listener;

    /** the default port number */
    public static final int DEFAULT_PORT = 0;

    /**
     * start listening, or reuse the running listener if it is still bound
     *
     * @param listener
     *            callback for incoming connections
     * @param port
     *            use port number
     */
    public boolean start(Callback listener, int port) {
        // DEFAULT_PORT is 0, so this keeps port 0, which lets the system pick a free port; the
        // real one is read back after binding.
        if (port == 0) {
            port = DEFAULT_PORT;
        }
        this.port = port;
        try {
            // A listener that is still bound is reused with the new callback rather than rebinding
            // the port.
            if (this.listener != null) {
                if (this.listener.isBound()) {
                    this.port = this.listener.getPort();
                    this.listener.setCallback(listener);
                    return true;
                } else {
                    this.listener.stopListening();
                }
            }
            this.listener = new Listener(listener, threadGroup, port);
            // Read the bound port back, since port 0 asks the system for any free port.
            this.port = this.listener.getPort();
            this.listener.start();
            return true;
        } catch (Exception e) {
            // On any failure no listener is kept, so isRunning reports false.
            this.listener = null;
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public void finalize() throws Throwable {
        stop();
    }

    /**
     * stop process
     */
    public void stop() {
        if (listener != null) {
            listener.stopListening();
            listener = null;
        }
    }

    /**
     * check whether the process is running.
     *
     * @return
     */
    public boolean isRunning() {
        return listener != null;
    }

    /**
     * Lazy singleton with no locking; concurrent first calls can create separate managers.
     */
    public static ListenerManager instance;

    /** get instance */
    public static ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public ListenerManager() {
        threadGroup = new ThreadGroup(ListenerManager.class.getName());
    }

    /**
     * The callback argument is not stored; it only takes effect through start.
     */
    public ListenerManager(Callback listener, int port) {
        this.port = port;
        threadGroup = new ThreadGroup(ListenerManager.class.getName());

    }

    /** get local server url */
    public String getUrl() {
        return "http://127.0.0.1:" + port;
    }
}
