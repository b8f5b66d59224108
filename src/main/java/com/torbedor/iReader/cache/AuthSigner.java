package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Request;
import com.torbedor.iReader.cache.base.Response;
import com.torbedor.iReader.tools.FILE;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The image request ImageLoader queues: the bitmap is read from its local file when that is
 * there; otherwise it is downloaded from the URL into the file (or only into memory when there is
 * no file path) and decoded, scaled down to maxWidth x maxHeight when those are set.
 */
class AuthSigner extends Request<Bitmap> {

    private static final int TIMEOUT_MS = 15000;

    private final String mFilePath;
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final Bitmap.Config mConfig;

    AuthSigner(String url, String filePath, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
               Bitmap.Config config, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        mFilePath = filePath;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mConfig = config;
    }

    @Override
    protected Bitmap performRequest() throws ErrorVolley {
        BitmapDecoder decoder = new BitmapDecoder();
        Bitmap bitmap = null;
        if (FILE.isExist(mFilePath)) {
            bitmap = decoder.decodeFile(mFilePath, mConfig, mMaxWidth, mMaxHeight);
        } else {
            String url = getUrl();
            if (VUtil.isEmpty(url)) {
                throw new ErrorVolley("request url is not valid!");
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // a local image
                bitmap = decoder.decodeFile(url, mConfig, mMaxWidth, mMaxHeight);
            } else {
                byte[] data = download(url);
                if (!VUtil.isEmpty(mFilePath)) {
                    FILE.writeFile(data, mFilePath);
                }
                bitmap = decoder.decodeByteArray(data, mConfig, mMaxWidth, mMaxHeight);
            }
        }
        if (bitmap == null) {
            throw new ErrorVolley("bitmap is null!");
        }
        return bitmap;
    }

    private byte[] download(String url) throws ErrorVolley {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new java.net.URL(com.torbedor.iReader.app.URL.toServer(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ErrorVolley("http status " + code + " for " + url);
            }
            in = connection.getInputStream();
            return VUtil.readBytes(in, connection.getContentLength());
        } catch (IOException e) {
            throw new ErrorVolley(e);
        } finally {
            FILE.close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
