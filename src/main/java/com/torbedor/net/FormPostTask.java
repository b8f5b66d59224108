/*
 * Sends a URL-encoded form as the body of one POST on a TaskExecutor thread and reports the
 * outcome to the connection's listener. It uses the shared HttpConnection only for its client
 * factory, query-string encoder, response reader and logger, and keeps no state of its own beyond
 * the URL and the field map.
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

class FormPostTask implements Runnable {
    final HttpConnection channel;
    private final String url;
    private final Map params;

    FormPostTask(final HttpConnection channel, final String url,
            final Map params) {
        this.channel = channel;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        String result = "";
        int statusCode;
        try {
            FileUtils.logInfo(channel.logger, "httpschannel", "Post to:" + url);

            HttpUriRequest request = new HttpPost(url);
            HttpClient httpClient = channel.createHttpClient(request.getURI().getHost());
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            request.setHeader("Content-Type", "application/x-www-form-urlencoded");
            // With a null or empty map the body is empty; the check also keeps buildQueryString
            // from running on a map with no entries.
            if (null != params && !params.isEmpty()) {
                os.write(channel.buildQueryString(params).getBytes("UTF-8"));
            }

            byte[] data = os.toByteArray();
            ByteArrayEntity bae = new ByteArrayEntity(data);
            ((HttpPost)request).setEntity(bae);

            os.close();

            HttpResponse httpResponse = httpClient.execute(request);
            statusCode = httpResponse.getStatusLine().getStatusCode();
            result = channel.readResponse(httpResponse);

            // Status 400 or above sends two events, 11 with an HttpResult holding status and body,
            // then 0 with the body; a lower status sends 5 with the body and is logged.
            if (statusCode >= 400) {
                if (channel.listener != null) {
                    HttpResult errResult = new HttpResult();
                    errResult.statusCode = statusCode;
                    errResult.body = result;
                    channel.listener.onHttpEvent(11, errResult);
                    channel.listener.onHttpEvent(0, result);
                }
            } else {
                if (channel.listener != null) {
                    channel.listener.onHttpEvent(5, result);
                }

                FileUtils.logInfo(channel.logger, "httpschannel",
                        "Post statusCode:" + statusCode + " result:" + result);
            }
        } catch (IOException e) {
            // Any IOException, whether from connecting, sending or reading the response, is
            // reported as event 0 with the fixed text "recv timeout"; other failures send event 0
            // with the body read so far, usually the empty string.
            e.printStackTrace();
            if (channel.listener != null) {
                channel.listener.onHttpEvent(0, "recv timeout");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (channel.listener != null) {
                channel.listener.onHttpEvent(0, result);
            }
        }
    }
}
