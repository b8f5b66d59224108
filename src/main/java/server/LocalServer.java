package server;

import com.torbedor.iReader.tools.LOG;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The HTTP server on the loopback address through which a WebView or MediaPlayer reads the
 * resources inside a book (CHM pages, EPUB media). The book registered with setHandler answers
 * every request; a Range header is handed on to it when it supports ranges.
 */
public class LocalServer {
    private static LocalServer instance;

    private BookFormatInfo handler;
    private ServerSocket serverSocket;
    private volatile boolean running;

    private LocalServer() {
    }

    public static synchronized LocalServer getInstance() {
        if (instance == null) {
            instance = new LocalServer();
        }
        return instance;
    }

    /**
     * Makes the book the one that answers requests and starts the server if it is not running;
     * port 0 lets the system pick a free port.
     */
    public synchronized void setHandler(BookFormatInfo handler, int port) {
        this.handler = handler;
        if (running) {
            return;
        }
        try {
            serverSocket = new ServerSocket();
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (IOException e) {
            e.printStackTrace();
            serverSocket = null;
            return;
        }
        running = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        });
        thread.setName("Thread_LocalServer");
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isRunning() {
        return running;
    }

    public String getBaseUrl() {
        ServerSocket socket = serverSocket;
        int port = socket == null ? 0 : socket.getLocalPort();
        return "http://127.0.0.1:" + port;
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket client = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                });
                worker.setName("Thread_LocalServer_Request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                LOG.E("LOG", "LocalServer stopped: " + e.getMessage());
                running = false;
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                return;
            }
            String uri = parts[1];
            String range = null;
            String line;
            while ((line = readLine(in)) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0 && "range".equalsIgnoreCase(line.substring(0, colon).trim())) {
                    range = line.substring(colon + 1).trim();
                }
            }
            // A full URL in the request line is cut down to its path and query.
            if (uri.startsWith("http://")) {
                int slash = uri.indexOf('/', "http://".length());
                uri = slash < 0 ? "/" : uri.substring(slash);
            }
            OutputStream out = client.getOutputStream();
            BookFormatInfo current = handler;
            if (current == null) {
                HttpResponses.writeNotFound(out, uri);
                return;
            }
            int start = -1;
            int end = Integer.MAX_VALUE;
            // "bytes=a-b" asks for a to b inclusive; handlers take the end exclusive.
            if (range != null && range.startsWith("bytes=") && current.isRangeSupported()) {
                String spec = range.substring("bytes=".length());
                int dash = spec.indexOf('-');
                if (dash > 0) {
                    try {
                        start = Integer.parseInt(spec.substring(0, dash).trim());
                        String last = spec.substring(dash + 1).trim();
                        if (last.length() > 0) {
                            end = Integer.parseInt(last) + 1;
                        }
                    } catch (NumberFormatException e) {
                        start = -1;
                        end = Integer.MAX_VALUE;
                    }
                }
            }
            current.writeResource(out, uri, start, end);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        if (c == -1 && line.length() == 0) {
            return null;
        }
        return line.toString();
    }
}
