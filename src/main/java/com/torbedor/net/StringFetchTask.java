/*
 * Fetches the connection's URL on a worker thread and passes the body as a string to its listener,
 * the same steps as fetchString. A non-200 response or read error gives event 0, and the client is
 * released afterwards either way.
 */
package com.torbedor.net;

import java.io.InputStream;

class StringFetchTask implements Runnable {
	final HttpConnectionBase channel;

	StringFetchTask(HttpConnectionBase channel) {
		this.channel = channel;
	}

	@Override
	public void run() {
		try {
			InputStream instream = channel.openStream();
			String result = channel.readToString(instream);
			if (instream == null || channel.readFailed) {
				throw new Exception("stream 2 string error!");
			}
			if (!channel.cancelled && channel.listener != null) {
				channel.listener.onHttpEvent(null, 5,
						result);
			}

			if (instream != null) {
				instream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!channel.cancelled && channel.listener != null) {
				channel.listener.onHttpEvent(null, 0,
						"stream 2 string error!");
			}
		}
		channel.release();
	}
}
