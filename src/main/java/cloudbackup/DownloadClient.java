/*
 * Starts asynchronous file downloads with one shared OkHttp client. startDownload copies an
 * optional Range header from the request parameters, maps the url through URL.toServer and
 * enqueues the call. FileDownloadCallback then writes the body to the file and reports to the
 * listener. The returned Call lets the caller cancel the download.
 */
package cloudbackup;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

public class DownloadClient {


    /**
     * The constructor replaces this with a copy that has 40 s connect and 60 s read and write
     * timeouts, so calls made after getInstance use those limits.
     */
    private static OkHttpClient client = new OkHttpClient();
    private static DownloadClient instance;

    private DownloadClient() {
        client = client.newBuilder().connectTimeout(40L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).build();
    }

    /**
     * Double-checked creation under the class lock; the second check inside the lock keeps two
     * threads from building two clients.
     */
    public static DownloadClient getInstance() {
        if (instance == null) {
            synchronized (DownloadClient.class) {
                if (instance == null) {
                    instance = new DownloadClient();
                }
            }
        }
        return instance;
    }

    public Call startDownload(RequestParams params, String filePath, DownloadListener progress) {
        Request.Builder builder = new Request.Builder();
        String range = params.getHeader("Range");
        // Without a Range value the whole file is requested; with one, a 206 reply is appended to
        // the existing file by the callback.
        if (!TextUtils.isEmpty(range)) {
            builder.header("Range", range);
        }
        Request build = builder.url(com.torbedor.iReader.app.URL.toServer(params.url)).build();
        Call httpCall = client.newCall(build);
        httpCall.enqueue(new FileDownloadCallback(this, progress, filePath));
        return httpCall;
    }

    /**
     * Returns the second "; "-separated part of Content-Disposition with filename= and quotes
     * removed, or an empty string when the header is missing or has one part; example: attachment;
     * filename="a.cfg" gives a.cfg.
     */
    private static String getFileName(Response rsps) {
        String contentDisposition = rsps.header("Content-Disposition");
        if (!TextUtils.isEmpty(contentDisposition)) {
//            Content-Disposition: attachment;filename=\"EU01.jpg\"
            contentDisposition.replace("attachment;filename=", "");
            contentDisposition.replace("filename*=utf-8", "");
            String[] strings = contentDisposition.split("; ");
            if (strings.length > 1) {
                return strings[1].replace("filename=", "").replace("\"", "");
            }
        }
        return "";
    }
}
