/*
 * Uploads a file as a multipart/form-data POST. start() records the file, target URL and form
 * field and attaches an UploadHttpListener. upload() then builds one request body through
 * buildChunk and posts it with the user parameters appended to the URL. chunkIndex and chunkCount
 * pick which slice of the file goes into the body, and the listener reads them again to decide
 * when to delete the source file.
 */
package cloudbackup;

import app.http.HttpRequest;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;

public class BaseBackupTask {
    private String uploadUrl;
    String filePath;
    private String fieldName;
    boolean deleteOnFinish;
    private HttpRequest httpTask;
    StatusListener listener;

    private byte[] buffer;
    int chunkCount;
    int chunkIndex;
    private int lastChunkLength;
    private int chunkLength;

    private static final int chunkSize = 1024;
    private static final String boundary = "---------------------------7dc3342271896";
    private static final String boundaryEnd = "\r\n-----------------------------7dc3342271896--\r\n";

    public void start(String filePath, String uploadUrl, String fieldName,
            boolean deleteOnFinish) {
        this.uploadUrl = uploadUrl;
        this.filePath = filePath;
        this.fieldName = fieldName;
        this.deleteOnFinish = deleteOnFinish;
        // chunkLength is the whole file size, used as the body length when chunkIndex is 0.
        this.chunkLength = (int) FILE.getSize(this.filePath);

        httpTask = new HttpRequest();
        httpTask.setListener(new UploadHttpListener(this));
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * start() must have run, since httpTask is created there; when buildChunk fails nothing is
     * sent and no event is raised.
     */
    public void upload() {
        String url = "";
        url += URL.appendUserParams(this.uploadUrl);

        buildChunk();

        if (buffer == null) {
            return;
        }

        String contentType = "multipart/form-data;boundary=" + boundary;
        httpTask.setRequestHeader("Content-Type", contentType);
        httpTask.postData(url, buffer);
    }

    public void cancel() {
        httpTask.cancel();
    }

    private void buildChunk() {
        buffer = null;

        StringBuilder sb = new StringBuilder();
        sb.append("--");
        sb.append(boundary);
        sb.append("\r\n");

        sb.append("Content-Disposition: form-data; name=\"" + fieldName
                + "\"; filename=\"" + FILE.getName(filePath) + "\"\r\n");
        sb.append("Content-Type: application/octet-stream\r\n");
        sb.append("\r\n");

        byte[] head = null;

        try {
            head = sb.toString().getBytes("UTF-8");
        } catch (Exception e) {
            LOG.E("Upload", "Encoding error 1");
            return;
        }
        
        // Picks the data length: the whole file for chunkIndex 0, lastChunkLength one past
        // chunkCount, otherwise chunkSize bytes.
        int len = 0;
        if (chunkIndex == 0) {
            len = chunkLength;
        } else if (chunkIndex == chunkCount + 1) {
            len = lastChunkLength;
        } else {
            len = chunkSize;
        }
        
        // The body is header bytes, file bytes and the closing delimiter; the delimiter is ASCII,
        // so its char count equals its UTF-8 byte count. E.g. a 2500-byte file with chunkIndex 0
        // gives head.length + 2500 + boundaryEnd.length().
        buffer = new byte[head.length + len + boundaryEnd.length()];
        
        System.arraycopy(head, 0, buffer, 0, head.length);
        int startPos = 0 + head.length;
        
        // Reads from offset chunkCount * chunkSize; on failure buffer is null, so upload() sends
        // nothing.
        if (!FILE.readData(filePath, chunkCount * chunkSize, len, buffer, startPos)) {
            buffer = null;
            return;
        }
        
        startPos += len;
        chunkCount++;

        try {
            head = boundaryEnd.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            buffer = null;
            LOG.E("Upload", "Encoding error 2");;
            return;
        }

        System.arraycopy(head, 0, buffer, startPos, head.length);
    }
}
