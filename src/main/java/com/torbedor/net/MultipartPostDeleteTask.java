/*
 * Uploads form fields and, when the path exists, one file as a multipart POST on a TaskExecutor
 * thread, reports to the listener, and then deletes the file in every case. The body is built
 * fully in memory with the connection's shared boundary, matching the Content-Type header.
 */
package com.torbedor.net;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

class MultipartPostDeleteTask implements Runnable {
	final HttpConnection channel;
	private final String url;
	private final Map params;
	private final String filePath;

	MultipartPostDeleteTask(final HttpConnection channel, final String url,
			final Map params, final String filePath) {
		this.channel = channel;
		this.url = url;
		this.params = params;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		String result = "";
		try {
			FileUtils.logInfo(channel.logger, "httpschannel", "Post to:" + url);

			HttpUriRequest request = new HttpPost(url);
			HttpClient httpClient = this.channel.createHttpClient(request.getURI().getHost());
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			request.setHeader("Content-Type", "multipart/form-data;boundary=" + HttpConnection.BOUNDARY);
			channel.writeFormFields(os, params);

			if (FileUtils.isFileExist(filePath)) {
				channel.writeFileField(os, filePath);
			}
			// Ends the body after the last part; with no fields and no file the body is just this
			// end marker.
			os.write(("\r\n" + HttpConnection.CLOSING_BOUNDARY).getBytes());

			byte[] data = os.toByteArray();
			ByteArrayEntity bae = new ByteArrayEntity(data);
            ((HttpPost)request).setEntity(bae);

			os.close();
			HttpResponse httpResponse = httpClient.execute(request);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			result = this.channel.readResponse(httpResponse);
			// Event 5 is sent for any status the server returns, including errors; only an
			// exception gives event 0 with the body read so far.
			if (this.channel.listener != null) {
				this.channel.listener.onHttpEvent(5, result);
			}
			FileUtils.logInfo(channel.logger, "httpschannel", "PostFile statusCode:" + statusCode + " result:" + result);
		} catch (Exception e) {
			e.printStackTrace();
			if (this.channel.listener != null) {
				this.channel.listener.onHttpEvent(0, result);
			}
		}

		// Outside the try, so the file is removed whether the upload worked or not.
		FileUtils.deleteFile(filePath);
	}
}
