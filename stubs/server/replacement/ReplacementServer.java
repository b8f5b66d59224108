package server.replacement;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (the api.*, abs.*, uc.*, icloud.*, image and download hosts under
 * .example, and the ireaderm.net leftovers), which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers from its own data folder (stubs/server/data, see {@link Data}) and from
 * what earlier requests stored ({@link State}).
 * <p>
 * {@link #start()} starts it once per JVM on a free port and sets the system property
 * "ireader.server" to its base, which turns the app's own host switch on
 * (com.torbedor.iReader.app.URL.toServer): every request to the app's hosts then comes here with
 * its path and query kept. It reads the absolute-form request line of the app's socket client
 * ({@code GET http://host/path HTTP/1.1}) as well as the normal form, and routes by path whatever
 * the host, and for the PHP endpoints (api.php, order.php, ...) by their {@code Act=} first.
 * <p>
 * An area adds its routes in its own class implementing {@link Routes} (e.g. StoreRoutes), with
 * one line in {@link #AREAS}; its handlers read the {@link Request} and answer a {@link Reply}.
 * Requests without a route are answered 404 and named on stderr; -Direader.server.log=true names
 * every request.
 */
public final class ReplacementServer {

    /** The areas of the app's servers, one line each. */
    private static final Routes[] AREAS = {
            new StoreRoutes(),
            new AccountRoutes(),
            new WelfareRoutes(),
            new CommentRoutes(),
            new BookListRoutes(),
            new MessageRoutes(),
            new FormRoutes(),
            new DownloadRoutes(),
            new SourceRoutes(),
            new ComicRoutes(),
            new SubjectRoutes(),
            new CloudRoutes(),
            new InvitationRoutes(),
            new HelpRoutes(),
    };

    public static final String PROPERTY = "ireader.server";

    private static ReplacementServer running;

    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final Map<String, Handler> acts = new HashMap<>();
    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-server");
        t.setDaemon(true);
        return t;
    });

    private ReplacementServer() throws IOException {
        for (Routes area : AREAS) {
            area.register(this);
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "replacement-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Starts the server (once per JVM), points the app at it and returns its base,
     * http://127.0.0.1:port.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new ReplacementServer();
            } catch (IOException e) {
                throw new IllegalStateException("replacement server: " + e, e);
            }
        }
        System.setProperty(PROPERTY, base());
        return base();
    }

    /** The base of the running server, or null. */
    public static String base() {
        return running == null ? null : "http://127.0.0.1:" + running.socket.getLocalPort();
    }

    /** Answers {@code path} (any method, any host); a path ending in "/*" answers everything below it. */
    public void on(String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixes.put(path.substring(0, path.length() - 1), handler);
        } else {
            paths.put(path, handler);
        }
    }

    /** Answers a PHP endpoint's {@code Act=act} (api.php, order.php, ... under any path). */
    public void act(String act, Handler handler) {
        acts.put(act, handler);
    }

    Handler find(Request request) {
        if (request.path.endsWith(".php")) {
            String act = request.param("Act");
            Handler handler = acts.get(act == null ? request.param("act") : act);
            if (handler != null) {
                return handler;
            }
        }
        Handler handler = paths.get(request.path);
        if (handler == null && request.path.endsWith("/")) {
            handler = paths.get(request.path.substring(0, request.path.length() - 1));
        }
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            if (handler == null && request.path.startsWith(e.getKey())) {
                handler = e.getValue();
            }
        }
        return handler;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            if ("gzip".equalsIgnoreCase(headers.get("content-encoding"))) {
                body = Reply.gunzip(body);
            }
            // METHOD SP target SP version; the app's own client may leave spaces in the target
            int first = line.indexOf(' ');
            int last = line.lastIndexOf(' ');
            String target = last > first ? line.substring(first + 1, last) : line.substring(first + 1);
            Request request = new Request(line.substring(0, first), target, headers, body);
            Reply reply;
            Handler handler = find(request);
            if (Boolean.getBoolean("ireader.server.log")) {
                System.err.println("replacement server: " + request.method + " " + target);
            }
            if (handler == null) {
                System.err.println("replacement server: no route for " + request.method + " " + target);
                reply = Reply.status(404);
            } else {
                try {
                    reply = handler.handle(request);
                } catch (Exception e) {
                    System.err.println("replacement server: " + target + ": " + e);
                    e.printStackTrace();
                    reply = Reply.status(500);
                }
            }
            reply.write(out, "HEAD".equals(request.method));
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                    size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }
}
