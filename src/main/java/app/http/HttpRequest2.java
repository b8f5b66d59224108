/*
 * Runs HTTP and HTTPS requests on top of HttpConnection, passing each overridden or async request
 * URL through URL.toServer first. The post overrides give the mapped URL to the base class.
 * getAsync, postAsync and postFormAsync queue a GetRequestTask, FileUploadTask or FormPostTask on
 * TaskExecutor. Those tasks call back here: createHttpClient2 builds a client per request,
 * applyHeaders and buildQueryString shape the request, readResponse collects the body, and
 * listener2 receives the outcome. Hosts ending in one of two fixed suffixes use the default SSL
 * socket factory, and any other host uses LenientSslSocketFactory.
 */
package app.http;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.HttpConnection;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.net.ResponseCodeProvider;
import com.torbedor.net.TaskExecutor;
import com.torbedor.net.TraceListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpRequest2 extends HttpConnection {

	public HttpRequest2(OnHttpsEventListener httpsListener) {
		super(httpsListener);
		// The same listener is also kept in listener2 because the request tasks read it straight
		// from this object to report their results.
		listener2 = httpsListener;
	}

	@Override
	protected TraceListener getLogger() {

		return new HttpsLogAdapter(this);
	}

	@Override
	protected ResponseCodeProvider getStatusProvider() {

		return new HttpsDeviceInfo(this);
	}

	OnHttpsEventListener listener2;

	/**
	 * Returns the URL as URL.toServer maps it. A null or empty key goes straight to that mapping.
	 */
	private String isTrustedDomain(String key) {
		if (!TextUtils.isEmpty(key)) {
			if ("gp_120161".equals("dev")) {
				String configEnv = SPHelper.getInstance().getString("test_config_env", "release");
				if ("release".equals(configEnv)) {
					if (key.startsWith("http://192.168.6.43:8080")) {
						key = key.replaceFirst("http://192.168.6.43:8080", "https://api.bookhub.example");
					}
				} else if ("debug".equals(configEnv)) {
					if (key.startsWith("https://api.bookhub.example")) {
						key = key.replaceFirst("https://api.bookhub.example", "http://192.168.6.43:8080");
					}
				}

			}
		}

		return URL.toServer(key);
	}

	@Override
	public void postFile(String filePath, String path, Map<String, String> rawData, boolean byteData) {

		filePath = isTrustedDomain(filePath);
		super.postFile(filePath, path, rawData, byteData);
	}

	@Override
	public void postFileAndDelete(String filePath, String path, Map<String, String> rawData) {
		filePath = isTrustedDomain(filePath);

		super.postFileAndDelete(filePath, path, rawData);
	}

	@Override
	public void postForm(String filePath, Map<String, String> rawData) {

		filePath = isTrustedDomain(filePath);

		super.postForm(filePath, rawData);
	}

	@Override
	public void postFormWithHeaders(String filePath, Map<String, String> rawData, Map<String, String> headers) {

		filePath = isTrustedDomain(filePath);
		super.postFormWithHeaders(filePath, rawData, headers);
	}

	/**
	 * Returns at once. The GET runs on a TaskExecutor thread with ext sent as request headers, and
	 * its outcome reaches listener2 only.
	 */
	public void getAsync(String key, Map<String, String> ext) {

		key = isTrustedDomain(key);
		String url = key;

		TaskExecutor.execute(new GetRequestTask(this, url, ext));
	}

	/**
	 * The arguments are reordered for FileUploadTask: tempKey is the local file path, ext becomes
	 * the form-encoded text written ahead of the file bytes, and query becomes request headers.
	 */
	public void postAsync(String key, String tempKey, Map<String, String> ext, Map<String, String> query) {
		key = isTrustedDomain(key);

		String url = key;
		String id = tempKey;
		Map queries = ext;
		Map headers = query;

		TaskExecutor.execute(new FileUploadTask(this, url, headers, queries, id));
	}

	/**
	 * data is form-encoded as the POST body and header becomes request headers. The request runs
	 * on a TaskExecutor thread.
	 */
	public void postFormAsync(String key, Map<String, String> data, Map<String, String> header) {
		key = isTrustedDomain(key);

		String url = key;
		Map headers = header;
		Map queries = data;

		TaskExecutor.execute(new FormPostTask(this, url, headers, queries));
	}

	/**
	 * setHeader replaces any header with the same name, so an entry here overrides the
	 * Content-Type each task sets first. Entries with an empty key or a null value are skipped.
	 */
	void applyHeaders(HttpUriRequest request, Map<String, String> headers) {
		if (headers != null && !headers.isEmpty()) {
			Set<Entry<String, String>> entries = headers.entrySet();
			Iterator<Entry<String, String>> iterator = entries.iterator();

			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
					request.setHeader(entry.getKey(), entry.getValue());
				}
			}
		}
	}

	/**
	 * Reads the whole entity into memory and wraps it in GZIPInputStream when Content-Encoding
	 * contains gzip in any letter case. The bytes are decoded with the platform default charset.
	 * The stream is closed in every case, and close errors are ignored.
	 */
	String readResponse(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		InputStream is = null;

		String responseBody;
		try {
			is = entity.getContent();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			if (contentEncoding != null && contentEncoding.getValue().toLowerCase().indexOf("gzip") > -1) {
				is = new GZIPInputStream(is);
			}

			byte[] buffer = new byte[512];
			int partLen;
			while ((partLen = is.read(buffer)) != -1) {
				baos.write(buffer, 0, partLen);
			}

			responseBody = new String(baos.toByteArray());
			return responseBody;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * True only for a non-empty host that ends in one of two fixed suffixes, tested as a plain
	 * string suffix.
	 */
	private boolean createHttpClient(String url) {

		return !TextUtils.isEmpty(url) && (url.endsWith("first-vendor.example") || url.endsWith("second-vendor.example"));
	}

	/**
	 * Builds a new client on each call with HTTP/1.1, a UTF-8 content charset, browser-compatible
	 * cookies and 30000 ms connect and read timeouts. If any step throws, it returns a
	 * DefaultHttpClient with library defaults instead.
	 */
	final HttpClient createHttpClient2(String url) {
		boolean isTrusted = createHttpClient(url);

		try {
			SSLSocketFactory e = SSLSocketFactory.getSocketFactory();
			if (!isTrusted) {
				KeyStore trustedKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with a null stream gives an empty key store for the parent constructor.
				// Sockets come from the overridden createSocket methods, which use the inner TLS
				// context.
				trustedKeyStore.load((InputStream) null, (char[]) null);

				LenientSslSocketFactory sf = new LenientSslSocketFactory(trustedKeyStore);
				e = sf;

				sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			}

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", e, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			// The timeouts are set after the connection manager is built and still apply, because
			// the same params object is then handed to the client.
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new DefaultHttpClient();
		}
	}

	/**
	 * Joins each entry that has a non-null key and value as key=value&, form-encoding only the
	 * value, then drops the trailing ampersand. Order follows the map's iterator. Example: {q: "a
	 * b"} builds q=a+b&, which is returned as q=a+b.
	 */
	String buildQueryString(Map<String, String> ext) {

		StringBuilder buf = new StringBuilder(10);

		buf.setLength(0);

		Entry entry;
		Iterator iterator = ext.entrySet().iterator();

		while (iterator.hasNext()) {

			entry = (Entry) iterator.next();

			if (entry != null) {

				String key = (String) entry.getKey();

				String value = (String) entry.getValue();

				if (key != null && value != null) {
					buf.append(entry.getKey() + "=" + URLEncoder.encode((String) entry.getValue()) + "&");
				}
			}

		}

		String data = buf.toString();

		return data.substring(0, data.length() - 1);
	}

	/**
	 * Socket factory whose sockets come from a TLS context whose only trust manager is a
	 * ValidityTrustManager.
	 */
	class LenientSslSocketFactory extends SSLSocketFactory {
		/**
		 * This initializer runs before the constructor body. Its NoSuchAlgorithmException is why
		 * the constructor declares that exception.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public LenientSslSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
			super(truststore);
			ValidityTrustManager tm = new ValidityTrustManager(this, HttpRequest2.this);
			sslContext.init((KeyManager[]) null, new TrustManager[] { tm }, (SecureRandom) null);
		}

		/**
		 * Layers TLS over an existing socket, then checks the host name with the verifier set in
		 * createHttpClient2, which throws an IOException on a mismatch.
		 */
		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
			SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
			getHostnameVerifier().verify(host, sslSocket);
			return sslSocket;
		}

		/**
		 * Unconnected sockets for direct connections also come from the inner TLS context.
		 */
		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}

}
