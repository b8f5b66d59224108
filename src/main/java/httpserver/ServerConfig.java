/*
 * Holds the server's bind address, port and timeout settings; the timeout defaults to 15000
 * milliseconds and becomes each accepted socket's read timeout.
 */
package httpserver;

public class ServerConfig {
	
	public String address;
	public int port;
	public int backlog;
	public int timeout = 15000;
	public int bufferSize;
	
	public int getBufferSize() {
		return bufferSize;
	}
	public int getBacklog() {
		return backlog;
	}
	public int getTimeout() {
		return timeout;
	}
	public int getPort() {
		return port;
	}
	public String getAddress() {
		return address;
	}
	
	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}
	public void setBacklog(int backlog) {
		this.backlog = backlog;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public void setAddress(String address) {
		this.address = address;
	}

}
