package localserver;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * listen to the port and dispatch the callback.
 */
public class Listener extends Thread {
    /** receiver of accepted connections */
    public Callback listener;

    public int port;

    public volatile boolean stopped;

    public ServerSocket serverSocket;

    /**
     * open the server socket on the given port
     *
     * @param listener
     *            use for dispatch callback
     */
    public Listener(Callback listener, ThreadGroup mGroup, int port)
            throws IOException {
        super(mGroup, "Listener:" + port);
        this.listener = listener;
        this.port = port;
        serverSocket = new ServerSocket(port);
        // Accept blocks at most ten minutes, so the run loop wakes to recheck the stop flag even
        // with no clients.
        serverSocket.setSoTimeout(10 * 60 * 1000);
        if (!serverSocket.getReuseAddress()) {
            serverSocket.setReuseAddress(true);
        }
    }

    /**
     * stop the process
     */
    public void stopListening() {
        // Set the flag before interrupting and closing, so the loop sees it when accept throws and
        // exits instead of retrying.
        this.stopped = true;
        this.interrupt();
        try {
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * whether the socket is bound
     *
     * @return
     */
    public final boolean isBound() {
        return serverSocket != null && serverSocket.isBound();
    }

    /**
     * get port
     *
     * @return
     */
    public final int getPort() {
        if (serverSocket != null) {
            return serverSocket.getLocalPort();
        }
        return 0;
    }

    @Override
    public void run() {
        while (!this.stopped) {
            try {
                Socket socket = serverSocket.accept();
                // Dispatch holds the callback's lock; setCallback locks the listener instead, so
                // the two do not exclude each other.
                synchronized (listener) {
                    if (listener != null && listener.isOpen()) {
                        // Each accepted connection gets its own handler thread; when the callback
                        // is closed the socket is closed at once.
                        new RequestHandler(listener, socket).start();
                    } else {
                        socket.close();
                    }
                }

            } catch (InterruptedIOException e) {
                // accept timed out or was interrupted; loop checks the stop flag
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set callback
     *
     * @param cb
     */
    public synchronized void setCallback(Callback cb) {
        listener = cb;
    }
}
