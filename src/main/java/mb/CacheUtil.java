/*
 * Helpers for a little-endian binary record format: ints take four bytes and longs eight, lowest
 * byte first; strings are a long byte count followed by UTF-8 bytes; header maps are an int count
 * followed by key/value string pairs. The read side throws EOFException or IOException when the
 * stream ends early, so a truncated record surfaces as an exception, not as zeros. Alongside are
 * small helpers for cache keys, quiet closing, gzip decoding, Content-Type charset lookup and
 * null-or-recycled bitmap checks.
 */
package mb;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class CacheUtil {
    /**
     * Fallback for charsetOf when no charset parameter is found; charsetOf repeats the same
     * literal.
     */
    public static final String DEFAULT_CHARSET = "ISO-8859-1";
    public static final int BUFFER_SIZE = 4096;
    public static final int INT_SIZE = 4;
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final int MAX_HEADERS = 1000;
    public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";

    /**
     * Plain concatenation with no separator, e.g. url "a", 100, 50 gives "a10050".
     */
    public static String key(String url, int maxWidth, int maxHeight) {
        return url + maxWidth + maxHeight;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static int readInt(InputStream is) throws IOException {
        int b1 = readByte(is);
        int b2 = readByte(is);
        int b3 = readByte(is);
        int b4 = readByte(is);
        // Each byte is masked and shifted to its place, lowest first; bytes 1, 2, 0, 0 give 0x0201
        // = 513.
        return 255 & b1 | (255 & b2) << 8 | (255 & b3) << 16 | (255 & b4) << 24;
    }

    public static void writeInt(OutputStream os, int n) throws IOException {
        // Writes the lowest byte first, the reverse of readInt; 513 is written as 1, 2, 0, 0.
        os.write(n >> 0 & 255);
        os.write(n >> 8 & 255);
        os.write(n >> 16 & 255);
        os.write(n >> 24 & 255);
    }

    public static long readLong(InputStream is) throws IOException {
        long n = 0L;
        // readByte returns 0..255, so widening to long adds no sign bits before the shift.
        n |= (long)readByte(is) << 0;
        n |= (long)readByte(is) << 8;
        n |= (long)readByte(is) << 16;
        n |= (long)readByte(is) << 24;
        n |= (long)readByte(is) << 32;
        n |= (long)readByte(is) << 40;
        n |= (long)readByte(is) << 48;
        n |= (long)readByte(is) << 56;
        return n;
    }

    public static void writeLong(OutputStream os, long n) throws IOException {
        // The byte cast may give a negative int, but OutputStream.write keeps only the low eight
        // bits, so the right byte is written.
        os.write((byte)((int)(n >>> 0)));
        os.write((byte)((int)(n >>> 8)));
        os.write((byte)((int)(n >>> 16)));
        os.write((byte)((int)(n >>> 24)));
        os.write((byte)((int)(n >>> 32)));
        os.write((byte)((int)(n >>> 40)));
        os.write((byte)((int)(n >>> 48)));
        os.write((byte)((int)(n >>> 56)));
    }

    public static int readByte(InputStream is)
            throws IOException {
        // End of stream is turned into EOFException so a missing byte cannot be mistaken for data.
        int b = is.read();
        if (b == -1) {
            throw new EOFException();
        } else {
            return b;
        }
    }

    public static String readString(InputStream is)
            throws IOException {
        // The length is stored as a long, as writeString writes it, and narrowed to int here.
        int n = (int)readLong(is);
        byte[] b = readBytes(is, n);
        return new String(b, "UTF-8");
    }

    public static void writeString(OutputStream os, String s) throws IOException {
        byte[] b = s.getBytes("UTF-8");
        CacheUtil.writeLong(os, (long)b.length);
        os.write(b, 0, b.length);
    }

    public static void writeHeaders(Map<String, String> headers, OutputStream os) throws IOException {
        if (headers != null) {
            CacheUtil.writeInt(os, headers.size());
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> header = iterator.next();
                CacheUtil.writeString(os, header.getKey());
                CacheUtil.writeString(os, header.getValue());
            }
        } else {
            // A null map is written as count 0, which readHeaders returns as an empty map.
            CacheUtil.writeInt(os, 0);
        }

    }

    public static Map<String, String> readHeaders(InputStream is) throws IOException {
        int size = readInt(is);
        // A count of 0 yields the immutable empty map; otherwise a HashMap sized to the count.
        Map<String, String> result = size == 0 ? Collections.<String, String>emptyMap() : new HashMap<String, String>(size);

        for(int i = 0; i < size; ++i) {
            // Interning lets repeated header names and values share one String instance.
            String key = CacheUtil.readString(is).intern();
            String value = CacheUtil.readString(is).intern();
            result.put(key, value);
        }

        return result;
    }

    public static boolean isRecycled(Bitmap bitmap) {
        // A null bitmap is reported as recycled, so callers need one check.
        return bitmap == null ? true : bitmap.isRecycled();
    }

    public static boolean isEmptyPath(String path) {
        if (path == null) {
            return true;
        } else if (path.equalsIgnoreCase("null")) {
            return true;
        } else {
            return path.length() == 0;
        }
    }

    /**
     * Returns null on any failure, such as input that is not gzip or is truncated; partial output
     * is dropped.
     */
    public static byte[] gunzip(byte[] data) {
        byte[] result = null;

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[1024];
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            int n;
            // read returns -1 only at the end of the gzip stream, so the loop copies all
            // decompressed bytes.
            while((n = gzip.read(buf, 0, buf.length)) > -1) {
                out.write(buf, 0, n);
            }

            result = out.toByteArray();
            out.flush();
            out.close();
            gzip.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isGzip(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            // Looks up the lowercase key "content-encoding", so a match needs lowercase keys in
            // the map, while charsetOf looks up "Content-Type" as written.
            String contentEncoding = headers.get("Content-Encoding".toLowerCase());
            return contentEncoding != null && contentEncoding.contains("gzip");
        } else {
            return false;
        }
    }

    public static String charsetOf(Map<String, String> headers) {
        String charset = "ISO-8859-1";
        if (headers != null && !headers.isEmpty()) {
            String contentType = headers.get("Content-Type");
            if (contentType != null) {
                // The first segment is the media type and is skipped; "text/html; charset=UTF-8"
                // gives " charset=UTF-8", trimmed and split to charset and UTF-8, so "UTF-8" is
                // returned. The parameter name must match exactly.
                String[] params = contentType.split(";");

                for(int i = 1; i < params.length; ++i) {
                    String[] pair = params[i].trim().split("=");
                    if (pair.length == 2 && pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }

        return charset;
    }

    public static byte[] readBytes(InputStream is, int len) throws IOException {
        byte[] bytes = new byte[len];

        int bytesRead;
        int rd;
        // One read may return fewer bytes than asked, so it repeats until len bytes arrive or the
        // stream returns -1.
        for(bytesRead = 0; bytesRead < len && (rd = is.read(bytes, bytesRead, len - bytesRead)) != -1; bytesRead += rd) {
            ;
        }

        // A short read throws with both counts, e.g. "Expected 10 bytes, read 4 bytes".
        if (bytesRead != len) {
            throw new IOException("Expected " + len + " bytes, read " + bytesRead + " bytes");
        } else {
            return bytes;
        }
    }
}
