/*
 * Sends one multipart form POST and reports the outcome to the connection's listener. run
 * serializes the form into memory with HttpConnection's boundary, executes the request on a client
 * picked for the URL's host, and reads the body through readResponse. A status of 400 or above
 * fires event 11 with an HttpResult and then event 0 with the body; any other status fires event
 * 5; exceptions fire event 0.
 */
package com.torbedor.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

class MultipartPostTask implements Runnable {
	private final Map headers;
	final HttpConnection connection;
	private final Map form;
	private final String url;

	/** Posts the form fields as a multipart body, with the given request headers. */
	MultipartPostTask(HttpConnection connection, String str, Map form, Map headers) {
		this.connection = connection;
		this.url = str;
		this.form = form;
		this.headers = headers;
	}

	@Override
	public void run() {
		// Starts empty, so the generic catch reports "" if it fails before the body is read; once
		// read, this holds the response text.
		String statusLine = "";
		try {
			int code = 0;
			FileUtils.logInfo(this.connection.logger, "httpschannel", "Post to:" + url);
			HttpUriRequest request = new HttpPost(url);
			HttpClient httpClient = this.connection.createHttpClient(request.getURI().getHost());
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			if (headers != null && !headers.isEmpty()) {
				this.connection.applyHeaders(request, headers);
			}
			// The boundary in this header must match the one writeFormFields writes between
			// parts, or the server cannot split the body.
			request.setHeader("Content-Type", "multipart/form-data;boundary=" + HttpConnection.BOUNDARY);
			this.connection.writeFormFields(byteArrayOutputStream, form);
			// The CRLF ends the last part before the closing boundary; without it, the final
			// field's value would run into the terminator.
			byteArrayOutputStream.write(("\r\n" + HttpConnection.CLOSING_BOUNDARY).getBytes());
			byte[] entityContent = byteArrayOutputStream.toByteArray();
			((HttpPost) request).setEntity(new ByteArrayEntity(entityContent));
			byteArrayOutputStream.close();
			HttpResponse response = httpClient.execute(request);
			code = response.getStatusLine().getStatusCode();
			statusLine = this.connection.readResponse(response);
            // Only 400 and above count as failure, so a 3xx status takes the success branch with
            // event 5.
            if (code >= 400) {
                if(connection.listener!=null) {
                	HttpResult result = new HttpResult();
                	result.statusCode = code;
                	result.body = statusLine;
                	connection.listener.onHttpEvent(11, result);
                	connection.listener.onHttpEvent(0, statusLine);
                }
                return;
            }
            if(connection.listener!=null) {
            	connection.listener.onHttpEvent(5, statusLine);
            }
			FileUtils.logInfo(this.connection.logger, "httpschannel", "Post statusCode:" + code + " result:" + statusLine);
		} catch (IOException e) {
			e.printStackTrace();
			if(connection.listener!=null) {
            	connection.listener.onHttpEvent(0, "recv timeout");
            }
		} catch(Exception e) {
			e.printStackTrace();
			if(connection.listener!=null) {
            	connection.listener.onHttpEvent(0, statusLine);
            }
		}
	}
}
