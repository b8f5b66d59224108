/*
 * Wraps an HTTP entity so that its content is read through gzip decompression. The length is
 * reported as -1, meaning unknown, because the wrapped length counts compressed bytes rather than
 * the decompressed bytes callers read.
 */
package com.torbedor.iReader.wifi;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class GzipHttpEntity extends HttpEntityWrapper {

    public GzipHttpEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() throws IOException,
            IllegalStateException {
        InputStream wrappedin = wrappedEntity.getContent();
        return new GZIPInputStream(wrappedin);
    }

    @Override
    public long getContentLength() {
        return -1;
    }
}
