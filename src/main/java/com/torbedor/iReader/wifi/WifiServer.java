package com.torbedor.iReader.wifi;

import webserver.DirectoryHandler;
import webserver.FileHandler;
import webserver.ServerConfig;
import webserver.TimestampHandler;
import webserver.WebServer;

public class WifiServer {

    private WebServer server;
    private static WifiServer instance;

    public static final int PORT = 10123;

    private WifiServer() {
    }

    public static WifiServer getInstance() {
        if (instance == null) {
            synchronized (WifiServer.class) {
                if (instance == null)
                    instance = new WifiServer();
            }
        }
        return instance;
    }

    public void start() {
        ServerConfig serverConfiguration = new ServerConfig();
        serverConfiguration.setPort(PORT);

        server = new WebServer(serverConfiguration);

        server.addHandler(new TimestampHandler());
        server.addHandler(new DirectoryHandler());
        server.addHandler(new FileHandler());

        server.start();
    }

    public void stop() {
        try {
            if (server != null) {
                server.stop();
                server.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
