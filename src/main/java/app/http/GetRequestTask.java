/*
 * Runs a GET on a TaskExecutor thread for HttpRequest2, sending the given map as request headers.
 * A status of 400 or more is reported to listener2 as event 11 with an HttpResult followed by
 * event 0. Lower statuses yield event 5 with the body, and exceptions yield event 0.
 */
package app.http;

import com.torbedor.net.FileUtils;
import com.torbedor.net.HttpResult;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

class GetRequestTask implements Runnable {
    final HttpRequest2 owner;
    final String url;
    final Map params;

    GetRequestTask(HttpRequest2 owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        String content = "";
        int statusCode = 0;

        try {
            FileUtils.logInfo(owner.logger, "httpschannel", "Post to:" + url);
            HttpGet e = new HttpGet(url);
            HttpClient httpClient = owner.createHttpClient2(e.getURI().getHost());
            // A Content-Type is set even though a GET has no body. Any Content-Type entry in
            // params replaces it.
            e.setHeader("Content-Type", "application/x-www-form-urlencoded");
            if (params != null && !params.isEmpty()) {
                owner.applyHeaders(e, params);
            }

            HttpResponse response = httpClient.execute(e);
            statusCode = response.getStatusLine().getStatusCode();
            // The body is read for error statuses too, so both error events carry the server's
            // response text.
            content = owner.readResponse(response);
            if (statusCode >= 400) {
                if (owner.listener2 != null) {
                    HttpResult httpResult = new HttpResult();
                    httpResult.statusCode = statusCode;
                    httpResult.body = content;
                    owner.listener2.onHttpEvent(11, httpResult);
                    owner.listener2.onHttpEvent(0, content);
                }
            } else {
                if (owner.listener2 != null) {
                    owner.listener2.onHttpEvent(5, content);
                }

                FileUtils.logInfo(owner.logger, "httpschannel", "Post statusCode:" + statusCode + " result:" + content);
            }
        } catch (IOException ex) {
            // Timeouts and other I/O failures are reported with a fixed message instead of a body.
            ex.printStackTrace();
            if (owner.listener2 != null) {
                owner.listener2.onHttpEvent(0, "recv timeout");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (owner.listener2 != null) {
                owner.listener2.onHttpEvent(0, content);
            }
        }

    }
}
