/*
 * Streams HTTP downloads to disk through one shared OkHttpClient. getInstance lazily creates the
 * single DownloadClient, and its constructor rebuilds the static client with timeouts, a
 * connection pool, a call event listener and, in dev builds, body logging. download sends an
 * asynchronous GET that carries only the Range header from RequestParams and appends the response
 * bytes to the target file. Progress and completion are reported directly on the OkHttp callback
 * thread, while onFailed reaches the listener through the application handler. Every failure path
 * is also logged through reportFailure.
 */
package ka;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import monitor.CallEventListener;

import statistic.TechEventLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 下载客户端
 */
public class DownloadClient {
    public static DownloadClient instance;
    /**
     * Shared static client; each constructor call replaces it with a newly configured build.
     */
    public static OkHttpClient client;

    /**
     * Each call is marked succeeded or failed here, under the tag "cp_download".
     */
    public CallEventListener eventListener;

    static {
        client = new OkHttpClient();
    }

    /**
     * Double-checked locking, so concurrent first callers create only one instance.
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

    public DownloadClient() {
        eventListener = new CallEventListener();
        eventListener.setTag("cp_download");
        eventListener.setEnabled(true);
        // Starts from the current static client's settings; the pool keeps at most 15 idle
        // connections, each for one minute.
        OkHttpClient.Builder builder = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionPool(new ConnectionPool(15, 1, TimeUnit.MINUTES))
                .eventListener(eventListener);
        addLogging(builder);
        client = builder.build();
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. params.url must be set, and a Range
     * header is forwarded only when it is non-empty.
     */
    public Call download(final RequestParams params, final String filePath, final DownloadListener listener) {
        Request.Builder builder = new Request.Builder();
        String header = params.getHeader("Range");
        if (!TextUtils.isEmpty(header)) {
            builder.addHeader("Range", header);
        }
        Request request = builder.url(params.url).build();
        final Call call = client.newCall(request);
        LOG.E("httpDownload", "call " + call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (eventListener != null) {
                    eventListener.markFailed(call);
                }
                String errorName = e.getClass().getName();
                if (TextUtils.isEmpty(errorName)) {
                    errorName = e.getMessage();
                }
                reportFailure(params.url, filePath, -1, Log.getStackTraceString(e), errorName);
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed();
                    }
                });
                if (e != null && !"Canceled".equals(e.getMessage()) && "Socket closed".equals(e.getMessage())) {
                    return;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LOG.E("httpDownload", "onResponse " + call);
                ResponseBody body = response.body();
                int code = response.code();
                // Only status 200 or 206 with a body is written; any other status, or a missing
                // body, takes the failure branch.
                if ((code == 200 || code == 206) && body != null) {
                    FileOutputStream fos = null;
                    try {
                        long curLength = 0;
                        long totalLength = body.contentLength();
                        File file = new File(filePath);
                        InputStream is = body.byteStream();
                        byte[] buffer = new byte[2048];
                        // Append mode lets a 206 range response continue the bytes already in the
                        // temp file.
                        fos = new FileOutputStream(file, true);
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            // curLength is the file's whole size, including bytes from earlier
                            // runs, while totalLength is only this response's content length, or
                            // -1 when the server sends none.
                            curLength = file.length();
                            listener.onProgressChanged(curLength, totalLength);
                        }
                        fos.flush();
                        fos.close();
                        is.close();
                        // Reporting once more after the loop means even a zero-byte body produces
                        // one progress update before onCompleted.
                        listener.onProgressChanged(curLength, totalLength);
                        listener.onCompleted(file);
                        if (eventListener != null) {
                            eventListener.markSucceeded(call);
                        }
                    } catch (Exception e) {
                        if (eventListener != null) {
                            eventListener.markFailed(call);
                        }
                        String errorName = e.getClass().getName();
                        if (TextUtils.isEmpty(errorName)) {
                            errorName = e.getMessage();
                        }
                        reportFailure(params.url, filePath, code, Log.getStackTraceString(e), errorName);
                        // A failure whose message is exactly "Socket closed" is still logged, but
                        // the listener gets no onFailed.
                        if ("Socket closed".equals(e.getMessage())) {
                            return;
                        }
                        e.printStackTrace();
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailed();
                            }
                        });
                    } finally {
                        // Closing again here covers exceptions thrown before the explicit close,
                        // and body.close releases the connection.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                        body.close();
                    }
                } else {
                    // The response's headers become the logged message, and its status code
                    // becomes the error label.
                    response.close();
                    if (eventListener != null) {
                        eventListener.markFailed(call);
                    }
                    reportFailure(params.url, filePath, code, response.headers().toString(), "" + code);
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed();
                        }
                    });
                }
            }
        });
        return call;
    }

    /**
     * Logs one "network"/"request_download_fail" event whose map holds the URL, file path, status
     * code (-1 when no response arrived) and message.
     */
    private void reportFailure(String url, String filePath, int code, String msg, String errorClass) {
        HashMap sts = new HashMap<>();
        sts.put("u", url);
        sts.put("f", filePath);
        sts.put("c", code + "");
        sts.put("msg", msg);
        TechEventLog.error("network", "request_download_fail", sts, errorClass);
    }

    /**
     * Takes the second "; "-separated piece of Content-Disposition and strips "filename=" and the
     * quotes. For example, attachment; filename="a.epub" gives a.epub. Returns "" when the header
     * is absent or has no "; ".
     */
    public static String getFileName(Response response) {
        String fileName = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(fileName)) {
            fileName.replace("attachment;filename=", "");
            fileName.replace("filename*=utf-8", "");
            String[] strArr = fileName.split("; ");
            if (strArr.length > 1) {
                fileName = strArr[1].replace("filename=", "");
                fileName = fileName.replace("\"", "");
                return fileName;
            }
        }
        return "";
    }

    /**
     * Adds an interceptor that logs full request and response bodies through LOG.I, only in dev
     * flavour builds.
     */
    public static void addLogging(OkHttpClient.Builder builder) {
        if (Util.isDevFlavour()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LOG.I("http", message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
    }
}
