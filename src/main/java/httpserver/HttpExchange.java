/*
 * Holds what a request handler needs: the socket, its streams, a buffered reader positioned just
 * after the request headers, and the parsed headers. HttpServer fills these through the setters
 * before calling the handlers. Each handler then writes its whole response to the output stream.
 */
package httpserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import java.io.BufferedInputStream;

public class HttpExchange implements ConnectionState {

    public Socket socket;
    public OutputStream outputStream;
    public InputStream inputStream;
    public RequestParams params;
    public Headers headers;
    public Headers requestHeaders;
	/**
	 * Has to be the same buffered stream that parsed the request headers, since it may already
	 * hold body bytes; reading the raw input stream instead would skip them.
	 */
	public BufferedInputStream reader;

    public HttpExchange() {}

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * Closes the input, then the output, then the socket; the first IOException stops the
     * remaining closes.
     */
    public void close() {
        try {
            if (inputStream != null) {
                this.inputStream.close();
            }
            if (outputStream != null) {
                this.outputStream.close();
            }
            if (socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Socket getSocket() {
        return socket;
    }

    public RequestParams getParams() {
        return params;
    }

    public Headers getRequestHeaders() {
        return requestHeaders;
    }

    public BufferedInputStream getReader() {
        return reader;
    }

    public void setRequestHeaders(Headers requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public boolean isDisconnected() {
    	// Reports disconnected when there is no socket, or when the socket is not connected, is
    	// closed, or has either direction shut down.
    	return (null == socket) || !(socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown());
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

	public void setOutputStream(OutputStream outputStream) {
		this.outputStream = outputStream;
	}

	@Override
	public boolean isClosed() {
		return isDisconnected();
	}

	public void setReader(BufferedInputStream reader) {
		this.reader = reader;
	}

}
