/*
 * Sends one local file as a multipart/form-data body through an HttpRequest and can delete the
 * file afterwards. startUpload must run before upload or cancel, because it records the file, its
 * size and the field name and creates the channel. That channel's events reach the UploadCallback
 * through UploadEventForwarder. Each upload call builds one part in buffer (header, file slice,
 * closing boundary) and posts it.
 */
package app.http;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.UploadCallback;

import java.io.UnsupportedEncodingException;

/**
 * 上传文件
 */
public class FileUploader {

    private static final int CHUNK_SIZE = 1024;
    private static final String BOUNDARY = "---------------------------7dc3342271896";
    private static final String FOOTER = "\r\n-----------------------------7dc3342271896--\r\n";

    private int fileSize;
    private int lastChunkSize;
    private String uploadUrl;
    private String fieldName;
    UploadCallback listener;
    private HttpRequest httpChannel;
    private byte[] buffer;
    boolean deleteOnSuccess;
    String filePath;
    /**
     * chunkCount 0 means a single part that holds the whole file. chunkIndex counts the parts
     * built so far, and UploadEventForwarder compares it with chunkCount to spot the last one.
     */
    int chunkCount;
    int chunkIndex;

    public FileUploader() {
    }

    public void startUpload(String path, String url, String filename, boolean delte) {
        this.uploadUrl = url;
        filePath = path;
        fieldName = filename;
        deleteOnSuccess = delte;
        fileSize = (int) FILE.getSize(filePath);
        httpChannel = new HttpRequest();
        httpChannel.setListener(new UploadEventForwarder(this));
    }

    public void setListener(UploadCallback cb) {
        listener = cb;
    }

    /**
     * If the part could not be built, this returns without sending and without notifying the
     * listener.
     */
    public void upload() {
        String url = "";
        url += URL.appendUserParams(uploadUrl);
        buildNextChunk();
        if (buffer == null) return;
        httpChannel.setRequestHeader("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
        httpChannel.postData(url, buffer);
    }

    public void cancel() {
        httpChannel.cancel();
    }

    private void buildNextChunk() {
        buffer = null;
        StringBuilder builder = new StringBuilder();
        builder.append("--").append(BOUNDARY).append("\r\n");
        builder.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + FILE.getName(filePath) + "\"\r\n");
        builder.append("Content-Type: application/octet-stream\r\n");
        builder.append("\r\n");

        byte[] headerData = null;
        try {
            // fieldName and the file name may hold non-ASCII text, so the UTF-8 byte length, not
            // the char count, sizes the buffer.
            headerData = builder.toString().getBytes("UTF-8");
        } catch (Exception e) {
            LOG.E("Upload", "Encoding error 1");
            return;
        }

        int chunkSize = 0;
        if (chunkCount == 0) {
            chunkSize = fileSize;
        } else {
            // Example: with chunkCount 3, chunkIndex 0 and 1 take 1024 bytes each at offsets 0 and
            // 1024. chunkIndex 2 takes lastChunkSize bytes at offset 2048.
            chunkSize = chunkCount == (chunkIndex + 1) ? lastChunkSize : CHUNK_SIZE;
        }

        // FOOTER is ASCII, so its char count equals its UTF-8 byte count, and the buffer fits the
        // header, slice and footer exactly.
        int totalSize = headerData.length + chunkSize + FOOTER.length();

        buffer = new byte[totalSize];

        int dstPos = 0;
        // Copy file header
        System.arraycopy(headerData, 0, buffer, dstPos, headerData.length);
        dstPos += headerData.length;

        // Copy file body
        boolean ret = FILE.readData(filePath, chunkIndex * CHUNK_SIZE, chunkSize, buffer, dstPos);
        if (!ret) {
            buffer = null;
            return;
        }

        dstPos += chunkSize;
        // chunkIndex advances only after a successful read, so after the final part it equals
        // chunkCount.
        ++chunkIndex;

        // Copy file footer
        byte[] footerData = null;
        try {
            footerData = FOOTER.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            buffer = null;
            LOG.E("Upload", "Encoding error 2");
            return;
        }
        System.arraycopy(footerData, 0, buffer, dstPos, footerData.length);

    }
}
