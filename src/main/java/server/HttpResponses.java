package server;

import app.http.HttpUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Response writing for LocalServer's handlers: headers for whole and ranged bodies, and the 404
 * answer for a resource the book does not hold.
 */
public class HttpResponses {

    public static String getMimeType(String uri) {
        return HttpUtils.getMimeType(uri);
    }

    public static void writeHeader(OutputStream out, long length, String mimeType) throws IOException {
        StringBuilder header = new StringBuilder();
        header.append("HTTP/1.1 200 OK\r\n");
        header.append("Content-Type: ").append(mimeType).append("\r\n");
        header.append("Content-Length: ").append(length).append("\r\n");
        header.append("Connection: close\r\n");
        header.append("\r\n");
        out.write(header.toString().getBytes("UTF-8"));
    }

    /**
     * The range runs from start to end (exclusive); available is what the resource still holds
     * from start on, so the full length is start + available.
     */
    public static void writeRangeHeader(OutputStream out, long length, String mimeType, long start, long end,
                                        long available) throws IOException {
        StringBuilder header = new StringBuilder();
        header.append("HTTP/1.1 206 Partial Content\r\n");
        header.append("Content-Type: ").append(mimeType).append("\r\n");
        header.append("Content-Length: ").append(length).append("\r\n");
        header.append("Accept-Ranges: bytes\r\n");
        header.append("Content-Range: bytes ").append(start).append("-").append(end - 1).append("/")
                .append(start + available).append("\r\n");
        header.append("Connection: close\r\n");
        header.append("\r\n");
        out.write(header.toString().getBytes("UTF-8"));
    }

    public static void writeBody(OutputStream out, byte[] bytes) throws IOException {
        out.write(bytes);
    }

    public static void writeNotFound(OutputStream out, String uri) throws IOException {
        byte[] body = ("Not Found: " + uri).getBytes("UTF-8");
        StringBuilder header = new StringBuilder();
        header.append("HTTP/1.1 404 Not Found\r\n");
        header.append("Content-Type: text/plain\r\n");
        header.append("Content-Length: ").append(body.length).append("\r\n");
        header.append("Connection: close\r\n");
        header.append("\r\n");
        out.write(header.toString().getBytes("UTF-8"));
        out.write(body);
        out.flush();
    }
}
