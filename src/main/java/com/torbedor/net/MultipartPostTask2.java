/*
 * Sends form fields and an optional file as one multipart POST on a TaskExecutor thread, reports
 * the outcome to the connection's listener and, when asked, deletes the file afterwards. The body
 * is built in memory through the connection's writeFormFields and writeFileField, framed by the
 * boundary shared with the Content-Type header.
 */
package com.torbedor.net;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

class MultipartPostTask2 implements Runnable {
    final HttpConnection channel;
    private final String url;
    private final Map params;
    private final String filePath;
    private final boolean deleteAfter;

    MultipartPostTask2(final HttpConnection channel, final String url,
            final Map params, final String filePath, final boolean delete) {
       this.channel = channel;
       this.url = url;
       this.params = params;
       this.filePath = filePath;
       this.deleteAfter = delete;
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

            // A missing file is left out and the request still goes out with the fields alone.
            if (FileUtils.isFileExist(filePath)) {
                channel.writeFileField(os, filePath);
            }
            os.write(("\r\n" + HttpConnection.CLOSING_BOUNDARY).getBytes());

            byte[] data = os.toByteArray();
            ByteArrayEntity bae = new ByteArrayEntity(data);
            ((HttpPost)request).setEntity(bae);

            os.close();

            HttpResponse httpResponse = httpClient.execute(request);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            result = this.channel.readResponse(httpResponse);
            // The status code is only logged; event 5 follows any response that was read, and
            // event 0 with the partial body follows an exception.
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

        // Runs after success and failure alike, so with deleteAfter set the file is gone even when
        // the upload failed.
        if (deleteAfter) {
            FileUtils.deleteFile(filePath);
        }
    }
}
