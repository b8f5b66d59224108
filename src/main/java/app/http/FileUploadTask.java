/*
 * Posts one local file to a URL on a TaskExecutor thread for HttpRequest2 and reports the outcome
 * through its listener2. The body is the form-encoded field string followed by the raw file bytes.
 * It is sent as image/jpeg unless the header map replaces that Content-Type. A status of 400 or
 * more yields event 11 with an HttpResult and then event 0. Lower statuses yield event 5, and
 * exceptions yield event 0.
 */
package app.http;

import com.torbedor.net.FileUtils;
import com.torbedor.net.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

class FileUploadTask implements Runnable {
    final HttpRequest2 owner;
    final String url;
    final Map params;
    final Map formFields;
    final String filePath;

    /**
     * postAsync arranges the arguments so that queryParams are sent as request headers and fields
     * become the leading body text.
     */
    FileUploadTask(HttpRequest2 owner, String uploadUrl, Map queryParams, Map fields, String file) {
        this.owner = owner;
        this.url = uploadUrl;
        this.params = queryParams;
        this.formFields = fields;
        this.filePath = file;
    }

    @Override
    public void run() {
        String content = "";
        int statusCode = 0;

        try {
            FileUtils.logInfo(owner.logger, "httpschannel", "Post to:" + url);
            HttpPost e = new HttpPost(url);
            // Builds a new client for each request. Hosts outside HttpRequest2's two fixed
            // suffixes get their trust decided by ValidityTrustManager.
            HttpClient httpClient = owner.createHttpClient2(e.getURI().getHost());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            e.setHeader("Content-Type", "image/jpeg");
            if (params != null && !params.isEmpty()) {
                owner.applyHeaders(e, params);
            }

            if (formFields != null && !formFields.isEmpty()) {
                // No separator follows the fields, so the file bytes start right after the last
                // encoded value.
                baos.write(owner.buildQueryString(formFields).getBytes("UTF-8"));
            }

            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            byte[] bsize = new byte[1024];
            int i = fis.read(bsize, 0, 1024);

            // read returns -1 at end of file, which ends the loop. The whole file is held in
            // memory before anything is sent.
            while (i > 0) {
                baos.write(bsize, 0, i);
                i = fis.read(bsize, 0, 1024);
            }

            fis.close();
            byte[] data = baos.toByteArray();
            e.setEntity(new ByteArrayEntity(data));
            baos.close();

            HttpResponse response = httpClient.execute(e);
            statusCode = response.getStatusLine().getStatusCode();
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
            // Any IOException, such as a missing file or a connect or read timeout, is reported as
            // event 0 with a fixed message instead of the body.
            ex.printStackTrace();
            if (owner.listener2 != null) {
                owner.listener2.onHttpEvent(0, "recv timeout");
            }
        } catch (Exception ex) {
            // Other exceptions, such as an invalid URL rejected by the HttpPost constructor, send
            // event 0 with whatever body was read, usually empty.
            ex.printStackTrace();
            if (owner.listener2 != null) {
                owner.listener2.onHttpEvent(0, content);
            }
        }

    }
}
