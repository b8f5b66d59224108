/*
 * Runs a small HTTP server. start launches acceptLoop on its own thread, which binds to the
 * configured address and port and hands each accepted socket to a cached thread pool. Each pooled
 * task reads the request line and headers byte by byte, fills an HttpExchange, and calls every
 * registered handler whose matches accepts the URI, in the order they were added. stop clears
 * running and closes the client sockets and the server socket, which makes the blocking accept
 * fail and ends the loop, then shuts the pool down.
 */
package httpserver;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import java.io.BufferedInputStream;

public class HttpServer {
    public List<RequestHandler> handlers;

    public ServerConfig config;

    public ServerSocket serverSocket;

    public boolean running;

    public ExecutorService executor = Executors.newCachedThreadPool();

    public ArrayList<Socket> sockets;

    public HttpServer(ServerConfig config) {
        this.config = config;
        this.handlers = new ArrayList<RequestHandler>();
        this.sockets = new ArrayList<Socket>();
    }

    public static void dispatch(HttpServer server, Socket socket) {
        server.handleConnection(socket);
    }

    private void closeSockets() {
    	for (int i = 0; i < sockets.size(); i++) {
    		Socket socket = sockets.get(i);
			try {
				if (!socket.isClosed()) {
					socket.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
	}

	public void clearHandlers() {
		handlers.clear();
	}

    public void stop() throws Exception {
    	// Calling stop a second time, or before start, returns at once.
    	if (!running) {
    		return;
		}
    	running = false;
		closeSockets();
    	if (serverSocket == null) {
    		return;
    	}
    	if (!serverSocket.isClosed()) {
    		serverSocket.close();
		}
		serverSocket = null;
		executor.shutdown();
    }

    public void start() {
        running = true;
        // A pool shut down by an earlier stop cannot take tasks, so a fresh one is created for the
        // restart.
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                acceptLoop();
            }
        });
		thread.setName("thread.ireadersendbook.serverlite");
		thread.start();
    }

    public void setConfig(ServerConfig config) {
        this.config = config;
    }

    public void addHandler(RequestHandler handler) {
        handlers.add(handler);
    }

    public void acceptLoop() {
        try {
            InetSocketAddress socketAddress = new InetSocketAddress(config.getAddress(), config.getPort());
            serverSocket = new ServerSocket();
            serverSocket.bind(socketAddress);
            while (running) {
                // running is checked only between accepts; a blocked accept ends through the
                // exception thrown when stop closes the server socket, which is caught below.
                final Socket client = serverSocket.accept();
                sockets.add(client);
                // The read timeout in milliseconds comes from the config, 15000 by default; a
                // stalled read then throws and leads to the 500 reply.
                client.setSoTimeout(config.getTimeout());
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        HttpServer.dispatch(HttpServer.this, client);
                    }
                });
            }
            
        } catch (Exception e) {
			e.printStackTrace();
		} 
    }

    private void handleConnection(Socket socket) {    	    	
    	HttpExchange httpExchange = new HttpExchange();
    	String result = "";
    	try {
			InputStream inputStream = socket.getInputStream();
			BufferedInputStream reader = new BufferedInputStream(inputStream);
			ArrayList<String> headers = new ArrayList<String>();
			int temp = 0;
			int[] tmpBInt = new int[1];
			StringBuilder stringBuilder = null;
			String str = null;
			boolean http_end = false;
			// request lines are collected until the empty line that ends the headers
			while (!http_end) {
				temp = reader.read();
				if (temp == -1) {
					break;
				}
				
				tmpBInt[0] = temp;
				// Each byte becomes one char with the same numeric value, so the header text is
				// decoded byte for byte.
				str = new String(tmpBInt,0,1);
				if (stringBuilder == null) {
					stringBuilder = new StringBuilder();
				}
				stringBuilder.append(str);
				
				// A line ends only at CR LF; a bare LF stays in the builder and the line keeps
				// growing.
				if (temp == 0x0a){
					str = stringBuilder.toString();
					
					int strLen = str.length();
					if ( strLen < 2 ){
						continue;
					}
					String tmp2Sub = str.substring(strLen-2);
					if (tmp2Sub.equals("\r\n")) {
						if (strLen-2 < 0) {
							strLen = 2;
						}
						str = str.substring(0, strLen-2);
						if (!TextUtils.isEmpty(str)) {
							headers.add(str);
						} else {
							http_end = true;
						}
						stringBuilder = null;
					}
				}
				
			}
			
			// A connection that closes before any line arrives gets no reply; the finally block
			// still closes the socket.
			if (headers.size() == 0) {
				return;
			}
			
			Headers requestHeaders = new Headers();
			httpExchange.setSocket(socket);
			httpExchange.setOutputStream(socket.getOutputStream());
			httpExchange.setInputStream(socket.getInputStream());
			// The reader, not the raw stream, is passed on so that body bytes it has already
			// buffered stay available to handlers.
			httpExchange.setReader(reader);
			
	        // Set http request headers
	        httpExchange.setHeaders(requestHeaders);

	        // Example: "POST /?action=addBook HTTP/1.1" gives "/?action=addBook".
	        String uri = headers.get(0).split(" ")[1]; // 0 is Type (GET,POST,etc..) and 2 is Http version

			for (int i = 1; i < headers.size(); i++) {
	            String[] header = headers.get(i).split(":", 2);
		            if (header.length == 2) {
	                String key = header[0];
	                // The value is everything after the first colon, trimmed, so "Host: a:1"
	                // stores key "Host" with value "a:1".
	                String value = headers.get(i).substring(key.length() + 1).trim();
	                requestHeaders.add(key, value);
	            }
	        }

	        // Every matching handler runs, not just the first, so one request gets a single
	        // response only when exactly one handler accepts its URI.
	        for (RequestHandler handler : handlers) {
	            if (handler.matches(uri)) {
	                handler.handle(uri, httpExchange);
	            }
	        }
		} catch (Exception e) {
			e.printStackTrace();

			// Any exception from reading or from a handler produces a 500 JSON reply with code 2;
			// if the exchange has no output stream yet, the socket's own stream is used.
			result += "HTTP/1.1 500 error"+"\r\n";
			result += "Server: listserver 1.0\r\n";
			result += "Connection:close"+"\r\n";
			result += "Accept-Ranges:none"+"\r\n";
			result += "Content-Type:application/json"+"\r\n";
			
			String data = "";
			try {
				JSONObject json = new JSONObject();
				json.put("code", 2);
				json.put("msg", "Unknown error");
				data = json.toString();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			result += "Content-Length:" + data.getBytes().length + "\r\n";
			result += "\r\n";
			result += data;
			
			OutputStream os = httpExchange.getOutputStream();
			try {
				if (os == null) {
					os = socket.getOutputStream();
				}
				os.write(result.getBytes());
				os.flush();
				
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				socket.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
		} finally {
	        try {
    		    // Every path, including the early return, waits five seconds before closing the
    		    // socket and holds the pool thread for that time.
    		    Thread.sleep(5*1000);
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
    }
}
