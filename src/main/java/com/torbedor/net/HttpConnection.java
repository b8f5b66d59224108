/*
 * Builds and sends POST requests for the upload tasks: URL-encoded forms, and multipart bodies
 * with form fields and one file, then reads back their responses. Each public method only queues a
 * task on TaskExecutor and returns at once; the task calls back into this class for a client, body
 * encoding and response reading, and reports to the listener. The multipart boundary is created
 * once when the class loads, so every multipart body and Content-Type header in the process
 * carries the same value.
 */
package com.torbedor.net;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

import app.http.ValidityTrustManager;

/**
 * HTTP/HTTPS连接类
 */
public abstract class HttpConnection extends HttpChannelBase {
	public static final String METHOD_POST = "POST";
	public static final String METHOD_GET = "GET";
	private static final String APP_DOMAIN = "appsite.example";
	private static final String MAIN_DOMAIN = "mainsite.example";

    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    private static final String FORM_URLENCODED = "application/x-www-form-urlencoded";

	private static final int CONNECTION_TIMEOUT = 30 * 1000;
	private static final int SOCKET_TIMEOUT = 30 * 1000;
	private static final String CHARSET = "UTF-8";

    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    private static final String TAG = "httpschannel";

	static final String BOUNDARY = generateBoundary();
	static final String CLOSING_BOUNDARY = "\r\n--" + BOUNDARY + "--\r\n";

	OnHttpsEventListener listener;


	/**
	 * SSL factory whose sockets come from its own TLS context, initialised with a
	 * ValidityTrustManager built around this factory; both createSocket overrides delegate to that
	 * context.
	 */
	private class TrustAllSocketFactory extends SSLSocketFactory {
		SSLContext sslContext = SSLContext.getInstance("TLS");

        public TrustAllSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            ValidityTrustManager tm = new ValidityTrustManager(this);
            sslContext.init(null, new TrustManager[] { tm }, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                boolean autoClose) throws IOException, UnknownHostException {
            return sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }

    public HttpConnection(final OnHttpsEventListener listener) {
        this.logger = this.getLogger();
        this.listener = listener;
    }

    /* public method start */
    public void postFile(final String url, final String file,
            final Map<String, String> custom, boolean del) {
        // The file part is skipped when the path does not exist, and del makes the task delete the
        // file after the attempt, whether it succeeded or not.
        TaskExecutor.execute(new MultipartPostTask2(this, url, custom, file, del));
    }

    public void postFileAndDelete(final String url, final String file,
            final Map<String, String> custom) {
        // Same multipart upload, but the file is always deleted after the request, even when it
        // failed.
        TaskExecutor.execute(new MultipartPostDeleteTask(this, url, custom, file));
    }

    public void postForm(final String url, final Map<String, String> fields) {
        TaskExecutor.execute(new FormPostTask(this, url, fields));
    }

    public void postFormWithHeaders(final String url, final Map<String, String> form,
            final Map<String, String> headers) {
        TaskExecutor.execute(new MultipartPostTask(this, url, form, headers));
    }
    /* public method end */

    /* others method start */
    void applyHeaders(final HttpUriRequest request,
            final Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return;
        }

        // setHeader replaces any earlier header of the same name; entries with an empty key or a
        // null value are skipped.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && null != entry.getValue()) {
                request.setHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Joins entries as key=value pairs separated by '&', URL-encoding only the value, in map
     * iteration order; for {a="x y", b="1"} it gives a=x+y&b=1.
     */
    String buildQueryString(final Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder(10);
        encodedParams.setLength(0);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry == null) {
                continue;
            } else if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }

            encodedParams.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue()));
            encodedParams.append("&");
        }

        String ret = encodedParams.toString();
        // Drops the trailing '&', so at least one entry with a non-null key and value is required,
        // or this substring gets a length of -1.
        ret = ret.substring(0, ret.length() - 1);

        return ret;
    }

    /**
     * Writes each entry as one part: boundary line, a content-disposition header naming the field,
     * a blank line, then the raw value and CRLF, e.g. "--B\r\ncontent-disposition: form-data;
     * name=\"id\"\r\n\r\n7\r\n". A write error on one part is ignored and later parts are still
     * tried.
     */
    void writeFormFields(final OutputStream os, final Map<String, String> fields) {
        if (fields == null || fields.size() <= 0) {
            return;
        }

        for (Map.Entry<String, String> entry : fields.entrySet()) {
            StringBuilder fieldString = new StringBuilder(10);
            fieldString.setLength(0);
            fieldString.append("--").append(BOUNDARY).append("\r\n");
            fieldString.append("content-disposition: form-data; name=\"").append(entry.getKey())
                    .append("\"");
            fieldString.append("\r\n").append("\r\n").append(entry.getValue()).append("\r\n");

            try {
                os.write(fieldString.toString().getBytes(CHARSET));
            } catch (IOException e) {

            }
        }
    }

    /**
     * Writes one file part with the fixed field name pic, file name news_image and type image/jpg,
     * whatever the file holds, then copies its content in 10240-byte chunks; the caller appends
     * the CRLF and closing boundary.
     */
    void writeFileField(final OutputStream os, final String filePath) throws Exception {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        String contentType = "image/jpg";
        StringBuilder fieldString = new StringBuilder();
        fieldString.append("--").append(BOUNDARY).append("\r\n");
        fieldString.append("Content-Disposition: form-data; name=").append("\"pic\"; filename=\"")
                .append("news_image");
        fieldString.append("\"\r\n").append("Content-Type: ").append(contentType).append("\r\n\r\n");

        try {
            os.write(fieldString.toString().getBytes(CHARSET));

            InputStream inStrem = null;
            // Paths beginning with /res are read as class-path resources through this class;
            // others are opened from the file system.
            if (filePath.startsWith("/res")) {
                inStrem = this.getClass().getResourceAsStream(filePath);
            } else {
                File file = new File(filePath);
                if (file.exists()) {
                    inStrem = new FileInputStream(file);
                } else {
                    inStrem = null;
                }
            }

            byte[] transData = new byte[10240];
            int size = 0;

            while (true) {
                size = inStrem.read(transData, 0, transData.length);
                if (size <= 0) {
                    break;
                }

                os.write(transData, 0, size);
            }
            inStrem.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole entity into memory, unwrapping gzip when Content-Encoding mentions it, and
     * decodes the bytes with the platform default charset, not one named by the response. The
     * stream is closed in finally and close errors are ignored.
     */
    String readResponse(final HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        InputStream instream = null;
        try {
            instream = entity.getContent();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            if (contentEncoding != null
                    && contentEncoding.getValue().toLowerCase().indexOf("gzip") > -1) {

                instream = new GZIPInputStream(instream);
            }
            byte[] buffer = new byte[512];
            int len;
            while ((len = instream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return new String(baos.toByteArray());
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds an 11-character string, one character for each i from 1 to 11, chosen by n = current
     * time + i: n % 3 == 1 gives upper case 65 + n % 26 and n % 3 == 2 lower case 97 + n % 26. For
     * n = 1000, 1000 % 3 is 1 and 1000 % 26 is 12, so 'M' is appended.
     */
    private static String generateBoundary() {
        StringBuffer buf = new StringBuffer();
        for (int i = 1; i < 12; i++) {
            long n = System.currentTimeMillis() + i;
            if (n % 3 == 0) {
                // the remainder is an int here, so its decimal digit is appended
                buf.append((char) n % 9);
            } else if (n % 3 == 1) {
                buf.append((char) (65 + n % 26));
            } else {
                buf.append((char) (97 + n % 26));
            }
        }
        return buf.toString();
    }

	/**
	 * Returns false for a null or empty host, otherwise true when the host ends with either fixed
	 * domain string.
	 */
	private boolean isTrustedDomain(String host){
		if(TextUtils.isEmpty(host)){
			return false;
		}

		return host.endsWith(MAIN_DOMAIN) || host.endsWith(APP_DOMAIN);
	}

    /**
     * Returns a client with HTTP/1.1, UTF-8 content charset, 30-second connect and read timeouts
     * and compatibility cookies, over a thread-safe connection manager with plain sockets on port
     * 80 and the default SSL factory on 443. If a step throws, a DefaultHttpClient with library
     * defaults is returned instead.
     */
    HttpClient createHttpClient(String host) {
        try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, CHARSET);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
                    params, registry);
            // Set after the manager is built, but on the same params object the client receives,
            // so they still apply.
            HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
            HttpClientParams.setCookiePolicy(params, "compatibility");
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new DefaultHttpClient();
    }
    /* others method end */
}
