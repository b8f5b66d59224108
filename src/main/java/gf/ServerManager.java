/*
 * Starts and stops one loopback listener thread and tracks the port it actually bound. start
 * either swaps the handler on a listener that is already bound, or builds a new ListenerThread,
 * whose constructor binds the socket, and then starts it. stop and finalize shut the listener down
 * and drop the reference, which is all that isRunning checks. getUrl turns the recorded port into
 * a loopback address.
 */
package gf;

/**
 * 以静态的方式开启本地服务器
 */
public class ServerManager
{
    /**
     * Zero asks ServerSocket for any free port; start then stores the real port read back through
     * localPort.
     */
    public static final int DEFAULT_PORT = 0;
    public static ServerManager instance;
    public ListenerThread listener;
    public int port;
    public ThreadGroup threadGroup;

    public static ServerManager getInstance()
    {
        if (instance == null)
            instance = new ServerManager();
        return instance;
    }

    public ServerManager()
    {
        this.threadGroup = new ThreadGroup(ServerManager.class.getName());
    }

    /*启动服务*/
    public boolean start(ServerHandler handler, int port)
    {
        if (port == 0)
            port = 0;
        this.port = port;
        try
        {
            if (this.listener != null)
            {
                //已绑定则沿用当前端口，只修改当前的handler
                if (this.listener.isBound())
                {
                    this.port = this.listener.localPort();
                    this.listener.setHandler(handler);
                    return true;
                }
                // A listener that exists but is not bound is shut down before a replacement is
                // built.
                this.listener.shutdown();
            }
            //未绑定则重新创建监听线程，并记录实际占用的端口
            ListenerThread listenerThread = new ListenerThread(handler, this.threadGroup, port);
            this.listener = listenerThread;
            this.port = listenerThread.localPort();
            this.listener.start();
            return true;
        }
        catch (Exception e)
        {
            // Binding failures end here: the listener is cleared so isRunning reports false, while
            // port keeps the value that was requested.
            this.listener = null;
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void finalize()
            throws Throwable
    {
        stop();
    }

    public void stop()
    {
        if (this.listener != null)
        {
            this.listener.shutdown();
            this.listener = null;
        }
    }

    public boolean isRunning()
    {
        return this.listener != null;
    }

    public ServerManager(ServerHandler handler, int port)
    {
        this.port = port;
        this.threadGroup = new ThreadGroup(ServerManager.class.getName());
    }

    public String getUrl()
    {
        return "http://127.0.0.1:" + this.port;
    }
}
