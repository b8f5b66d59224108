package upload;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts one payload per call as a framed body: a 4-byte length and a query-style header, then a
 * 4-byte length and the raw data.
 */
public class HttpUploader {

    public static final int DEFAULT_TIMEOUT_MS = 20000;
    public static final int SHORT_TIMEOUT_MS = 5000;
    public static final String TOPIC_FIELD = "topic";
    public static final String MD5_FIELD = "messageMD5";
    public static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

    /**
     * Extra header fields. Iteration order follows HashMap, so their order in the header is not
     * fixed.
     */
    public HashMap<String,String> params = new HashMap<>();

    public HttpUploader() {
    }

    private OkHttpClient buildClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        configure(builder);

        // Shows a toast when there is no network, then goes on with the request
        OkHttpClient client = builder
                .addInterceptor((Interceptor.Chain chain) -> {
                    // A net type of -1 only triggers a toast. The request is still sent, and a
                    // failure surfaces as an IOException in post.
                    if (Device.getNetType() == -1) {
                        APP.showToast(R.string.tip_net_error);
                    }
                    return chain.proceed(chain.request());
                })
                .build();

        return client;
    }

    public static void configure(OkHttpClient.Builder builder) { }

    /**
     * Big-endian encoding. For example, 300 becomes 00 00 01 2C.
     */
    private byte[] intBytes(int v) {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) (v >>> 24);
        buffer[1] = (byte) (v >>> 16);
        buffer[2] = (byte) (v >>> 8);
        buffer[3] = (byte) v;
        return buffer;
    }

    // Length-prefixed header followed by length-prefixed payload
    private byte[] frame(String s, byte[] data) throws IOException {

        // Uses the platform default charset. The length prefix counts bytes, not characters.
        byte[] bytes = s.getBytes();

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        
        bs.write(intBytes(bytes.length));
        bs.write(bytes);

        bs.write(intBytes(data.length));
        bs.write(data);

        return bs.toByteArray();
    }

    private byte[] buildBody(String topic, byte[] data) throws IOException {
        StringBuilder sb = new StringBuilder();

        for (String key : params.keySet()) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        // Topic and MD5 always come last and are not followed by an ampersand. For example,
        // "a=1&topic=t&messageMD5=…".
        sb.append(TOPIC_FIELD).append("=").append(topic).append("&")
          .append(MD5_FIELD).append("=").append(md5Hex(data));

        return frame(sb.toString(), data);
    }

    public void addParam(String key, String value) throws IOException {
        // A match at index 0 passes this check, since only positions above 0 are rejected.
        if (key.indexOf("=") > 0 || key.indexOf("&") > 0
                || value.indexOf("=") > 0 || value.indexOf("&") > 0) {
            throw new IOException("The parameter can not has '=' or '&'");
        }
        params.put(key, value);
    }

    /**
     * Returns the HTTP status, or 0 when an IOException occurs. Other exceptions propagate to the
     * caller.
     */
    public int post(String topic, String url, byte[] data) throws Exception {
        int code = 0;
        try {
            OkHttpClient okHttpClient = buildClient();

            byte[] body = buildBody(topic, data);

            Request request = new Request.Builder()
                    .post(RequestBody.create(MediaType.get(FORM_CONTENT_TYPE), body))
                    .url(com.torbedor.iReader.app.URL.toServer(url))
                    .build();

            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            code = response.code();
            response.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Parameters are cleared only on an I/O failure; after a successful post they are kept
            // for the next call.
            clearParams();
        }
        return code;
    }

    private void clearParams() {
        params.clear();
    }

    private String md5Hex(byte[] data) throws IOException {
        byte[] digest;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            digest = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("Can't find algorithm of MD5!");
        }
        StringBuffer sb = new StringBuffer();
        for (byte b : digest) {
            sb.append(toHex(b, 2));
        }
        return sb.toString();
    }

    public static String randomName() {
        StringBuffer buf = new StringBuffer();
        for (int i = 1; i < 12; i++) {
            long are = System.currentTimeMillis() + i;
            if (are % 3 == 0) {
                buf.append((char) ((int) are) % 9);
            } else if (are % 3 == 1) {
                int intV = (int) (are % 26) + 65;
                buf.append((char) intV);
            } else {
                int intV = (int) (are % 26) + 97;
                buf.append((char) intV);
            }
        }
        return buf.toString();
    }

    /**
     * Left-pads to the given width. For example, byte 0x0A with width 2 gives "0a".
     */
    private String toHex(byte b, int reversed) {
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() < reversed) {
            for (int i = 0; i < reversed - s.length(); i++) {
                s = "0" + s;
            }
        }
        return s;
    }
}
