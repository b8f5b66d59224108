package com.torbedor.net;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's HTTP request: HttpRequest with the device's network state and the app's log, and the
 * form posts the app sends. Its events go to an OnHttpEventListener (or an HttpEventListener set
 * with setListener): 5 with the response, 0 on failure.
 */
public class HttpChannel extends HttpRequest {

    private static final String CHARSET = "UTF-8";
    private static final String BOUNDARY = "----HttpChannelBoundary" + System.currentTimeMillis();

    public HttpChannel() {
        super();
    }

    public HttpChannel(OnHttpEventListener listener) {
        super();
        setOnHttpEventListener(listener);
    }

    @Override
    protected TraceListener getLogger() {
        return new TraceListener() {
            @Override
            public void info(String tag, String msg) {
                LOG.I(tag, msg);
            }

            @Override
            public void error(String tag, String msg) {
                LOG.E(tag, msg);
            }
        };
    }

    /**
     * -1 when there is no network; the request then fails at once.
     */
    @Override
    protected ResponseCodeProvider getStatusProvider() {
        return new ResponseCodeProvider() {
            @Override
            public int getCode() {
                return Device.getNetworkCode();
            }
        };
    }

    public void setOnHttpEventListener(final OnHttpEventListener listener) {
        if (listener == null) {
            setListener((HttpEventListener) null);
            return;
        }
        setListener(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int result, Object obj) {
                listener.onHttpEvent(HttpChannel.this, result, obj);
            }
        });
    }

    public void setListener(OnHttpEventListener listener) {
        setOnHttpEventListener(listener);
    }

    public void get(String url) {
        getString(url);
    }

    /**
     * Downloads the url into the file at path (replacing what was there).
     */
    public void download(String url, String path) {
        downloadToFile(url, path);
    }

    /**
     * Gets the url with the given request headers (as sendWithHeaders does for a post).
     */
    public void execute(String url, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    setRequestHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        get(url);
    }

    /**
     * Stops the request and drops its listener, so that no late event reaches the caller.
     */
    public void release() {
        cancel();
        setListener((HttpEventListener) null);
    }

    public void close() {
        release();
    }

    /**
     * Posts the params as a form (application/x-www-form-urlencoded); the answer comes as a string.
     */
    public void post(String url, Map<String, String> params) {
        setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
        postData(url, encodeForm(params));
    }

    public void send(String url, Map<String, String> params) {
        post(url, params);
    }

    public void sendWithHeaders(String url, Map<String, String> params, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    setRequestHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        post(url, params);
    }

    /**
     * Posts the params and the file as multipart/form-data, the file under the field "pic". With
     * deleteFile the file is deleted once it has been read.
     */
    public void upload(String url, Map<String, String> params, String filePath, boolean deleteFile) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    body.write(("--" + BOUNDARY + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n").getBytes(CHARSET));
                }
            }
            byte[] file = FILE.readToByte(filePath);
            if (file != null) {
                body.write(("--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"pic\"; filename=\"" + FILE.getName(filePath) + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
                body.write(file);
                body.write("\r\n".getBytes(CHARSET));
            }
            body.write(("--" + BOUNDARY + "--\r\n").getBytes(CHARSET));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (deleteFile) {
            FILE.delete(filePath);
        }
        setRequestHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        postData(url, body.toByteArray());
    }

    private static byte[] encodeForm(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                try {
                    form.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), CHARSET));
                } catch (UnsupportedEncodingException e) {
                    form.append(entry.getKey()).append('=').append(entry.getValue());
                }
            }
        }
        try {
            return form.toString().getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return form.toString().getBytes();
        }
    }
}
