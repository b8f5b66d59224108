/*
 * Uploads a file as multipart/form-data in parts, with one HTTP POST for each execute call. init
 * records the file, URL and form field, takes the file size as headSize, and creates the
 * HttpRequest whose listener forwards every event to the callback. Each execute builds the next
 * part with buildBody, which reads the file at chunkIndex times CHUNK_SIZE and then advances
 * chunkIndex, and posts it. The caller sets stage and tailSize, and init must run before execute
 * or cancel.
 */
package ka;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;

import app.http.HttpRequest;

import java.io.UnsupportedEncodingException;

public class BaseOperation {
    public static final String BOUNDARY = "---------------------------7dc3342271896";
    public static final String BOUNDARY_END = "\r\n-----------------------------7dc3342271896--\r\n";
    public static final int CHUNK_SIZE = 1024;
    public ResultCallback callback;
    public String url;
    /**
     * 当前上传的分片
     */
    public int chunkIndex;
    /**
     * 总分片数量
     */
    public int stage;

    public String filePath;
    public HttpRequest request;

    public boolean deleteOnCancel;

    public int headSize;

    /**
     * 最后一个 chunk 的大小
     */
    public int tailSize;

    /**
     * 文件上传的 fieldName
     */
    public String fieldName;

    public byte[] buffer;

    private void buildBody() {
        buffer = null;
        int length = 0;

        StringBuilder builder = new StringBuilder();
        builder.append("--").append(BOUNDARY).append("\r\n");
        builder.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + FILE.getName(filePath) + "\"\r\n");
        builder.append("Content-Type: application/octet-stream\r\n");
        builder.append("\r\n");

        byte[] headers;
        try {
            headers = builder.toString().getBytes("UTF-8");
        } catch (Exception e) {
            LOG.E("Upload", "Encoding error 1");
            return;
        }

        // Part size rule: stage 0 sends the whole file (headSize) as one part, the part built
        // while chunkIndex is stage - 1 uses tailSize, and every other part uses CHUNK_SIZE.
        // Example: with stage 3 and tailSize 300, the parts are 1024, 1024 and 300 bytes, read
        // from offsets 0, 1024 and 2048.
        int currentChunkSize = CHUNK_SIZE;
        if (stage == 0) {
            currentChunkSize = headSize;
        } else if (stage == chunkIndex + 1) { //总片数 - 1
            currentChunkSize = tailSize;
        }

        buffer = new byte[headers.length + currentChunkSize + BOUNDARY_END.length()];

        System.arraycopy(headers, 0, buffer, 0, headers.length);
        length += headers.length;

        // The chunk lands right after the header bytes. If the read fails, buffer is nulled and
        // chunkIndex does not advance, so the same part is attempted again on the next execute.
        if (!FILE.readData(filePath, chunkIndex * CHUNK_SIZE, currentChunkSize, buffer, length)) {
            buffer = null;
            return;
        }
        length += currentChunkSize;
        // Advancing here means that once the final part is built, chunkIndex equals stage, which
        // is the state the listener's check tests for.
        chunkIndex++;

        byte[] printEnd;
        try {
            printEnd = BOUNDARY_END.getBytes(("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            buffer = null;
            LOG.E("Upload", "Encoding error 2");
            return;
        }
        System.arraycopy(printEnd, 0, buffer, length, printEnd.length);

    }

    public void init(String filePath, String url, String fieldName, boolean deleteOnCancel) {
        this.filePath = filePath;
        this.url = url;
        this.fieldName = fieldName;
        this.deleteOnCancel = deleteOnCancel;
        headSize = (int) (FILE.getSize(filePath));
        request = new HttpRequest();
        request.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel network, int eventIndex, Object obj) {
                // Event index 5 deletes the file when deleteOnCancel is set, but only for a
                // single-part upload or once every part has been built. Every event, including 5,
                // still goes on to the callback if one is set.
                if (eventIndex == 5 && (stage == 0 || stage == chunkIndex)) {
                    if (BaseOperation.this.deleteOnCancel) {
                        FILE.delete(BaseOperation.this.filePath); //直接删除文件
                    }
                }
                if (callback != null) {
                    callback.onResult(eventIndex, obj);
                }
            }
        });
    }

    public void execute() {
        // The work runs in a task posted with zero delay. When buildBody leaves buffer null,
        // nothing is posted and the callback hears nothing.
        APP.postDelayed(() -> {
            String url1 = "" + URL.appendParams(BaseOperation.this.url);
            BaseOperation.this.buildBody();
            if (buffer == null) {
                return;
            }
            request.setRequestHeader("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            request.postData(url1, buffer);
        }, 0L);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        request.cancel();
    }
}
