/*
 * Keeps one lazily created instance that runs an embedded HTTP server on the fixed port 10123.
 * start configures the given address and port, registers handlers for assets, the book list and
 * file uploads, and then starts the server. stop halts the server and clears its handlers,
 * printing any exception instead of throwing it.
 */
package com.torbedor.iReader.wifi;

import httpserver.AssetHandler;
import httpserver.BooksListHandler;
import httpserver.FileUploadHandler;
import httpserver.HttpServer;
import httpserver.ServerConfig;

public class WifiServer {

    private HttpServer server;
    private static WifiServer instance;

    public static final int PORT = 10123;

    private WifiServer() {
    }

    public static WifiServer getInstance() {
        if (instance == null) {
            // The inner null check stops two threads that both saw null from each creating an
            // instance.
            synchronized (WifiServer.class) {
                if (instance == null)
                    instance = new WifiServer();
            }
        }
        return instance;
    }

    /**
     * Listens on the given address of this device (the Wi-Fi address that the window shows).
     */
    public void start(String address) {
        ServerConfig serverConfiguration = new ServerConfig();
        serverConfiguration.setAddress(address);
        serverConfiguration.setPort(PORT);

        server = new HttpServer(serverConfiguration);

        server.addHandler(new AssetHandler());
        server.addHandler(new BooksListHandler());
        server.addHandler(new FileUploadHandler());

        server.start();
    }

    public void stop() {
        try {
            // Calling stop before start finds no server and does nothing.
            if (server != null) {
                server.stop();
                server.clearHandlers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
