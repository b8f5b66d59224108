/*
 * Sends the text-analysis result for a book as a form-encoded POST. upload reads a version from
 * the book's zip files, and buildParams turns the name, size, type, chapter count and features
 * into a JSON string. That JSON is URL-encoded into a body with bookid, booktype and version, and
 * is posted through a fresh inner Request that wraps an HttpClient. The listener set up in the
 * constructor ignores every event, so nothing here reacts to the server's reply.
 */
package l8;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;
import app.http.HttpClient;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookUploader {

    /**
     * Key names used inside the "head" object built by buildParams.
     */
    public class HeadKeys {
        public static final String bookId = "bookid";
        public static final String bookName = "bookname";
        public static final String bookSize = "booksize";
        public static final String bookType = "booktype";
        public static final String chapCount = "chapcount";
        public static final String version = "version";
    }

    /**
     * Top-level key names of the JSON document built by buildParams.
     */
    public class BodyKeys {
        public static final String head = "head";
        public static final String features = "features";
    }

    public String urlKey;
    public OnHttpEventListener listener;
    public String sendTag;
    /**
     * Replaced by a new Request on each upload call.
     */
    public Request request;
    // zip 版本号
    public int version;

    public BookUploader(String urlKey) {
        this.urlKey = urlKey;
        init();
    }

    private void init() {
        // Every HTTP event is ignored, so a failed or successful upload is not observed here.
        listener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel request, int event, Object message) {
            }
        };
    }

    /**
     * 上传文本解析数据
     *
     * @param bookPath 文本的路径
     * @param features 文本的特征
     * @param bookId 书籍id
     * @param bookDize 书籍的大小
     * @param bookType 类型：1 或 10
     * @param chapCount 章节数目
     */
    public void upload(String bookPath, ArrayList<String> features, String bookName, int bookId, long bookDize, int bookType, int chapCount) {
        // Passed to FILE.getMaxVersion as the file-name suffix to look for in the book's
        // directory.
        String zipFileName = ".zip";
        version = FILE.getMaxVersion(PATH.getBookDir(bookPath), zipFileName);
        // For any bookType other than 1 or 10, this stays empty and an empty body is still posted
        // below.
        String parameter = "";
        if (bookType == 1) {
            String feature = buildParams(features, bookName, bookDize, bookType, chapCount);
            // A null result means the JSON could not be built, for example because features is
            // null, and then nothing is sent.
            if (feature == null) {
                return;
            }
            // Type 1 sends an empty bookid value, while type 10 sends the numeric id. Only the
            // JSON text needs URL-encoding, because the other values are numbers.
            parameter = "bookid=&booktype=" + bookType + "&version=" + version + "&parameter=" + URLEncoder.encode(feature);
        } else if (bookType == 10) {
            String feature = buildParams(features, bookName, bookDize, bookType, chapCount);
            if (feature == null) {
                return;
            }
            parameter = "bookid=" + bookId + "&booktype=" + bookType + "&version=" + version + "&parameter=" + URLEncoder.encode(feature);
        }

        // getBytes("utf-8") and the request calls are inside the try, so their exceptions are
        // printed rather than thrown to the caller.
        try {
            request = new Request();
            request.start(urlKey, sendTag, listener);
            request.send(parameter.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The head always carries version 0, which is separate from the version form field in upload.
     * Features keep their list order, so features a and b give a JSON object with a head object
     * and "features":["a","b"]; the key order inside the objects may vary.
     */
    private String buildParams(ArrayList<String> features, String name, long DataSize, int Type, int ChapCount) {
        try {
            JSONObject json = new JSONObject();
            JSONObject head = new JSONObject();
            JSONArray feature = new JSONArray();
            head.put(HeadKeys.bookName, name);
            head.put(HeadKeys.bookType, Type);
            head.put(HeadKeys.bookSize, DataSize);
            head.put(HeadKeys.chapCount, ChapCount);
            head.put(HeadKeys.version, 0);
            json.put(BodyKeys.head, head);

            for (int i = 0; i < features.size(); i++) {
                String text = features.get(i);
                feature.put(text);
            }
            json.put(BodyKeys.features, feature);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 找到对应路径zip压缩包最大的版本号名字
     */

    private String findLatestZip(String path, String uploadTime) {
        File file = new File(path);
        String result = null;
        if (file.exists() && file.isDirectory()) {
            String[] files = file.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".zip")) {
                        return true;
                    }
                    return false;
                }
            });
            if (files != null) {
                // Starting at -1 lets any non-negative version win, and on a tie the first file
                // listed is kept.
                int max = -1;
                for (int i = 0; i < files.length; i++) {
                    try {
                        int ver = Integer.parseInt(FILE.getNameNoPostfix(files[i]));
                        if (ver > max) {
                            max = ver;
                            result = files[i];
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }
        return result;
    }

    /**
     * start must run before send, because send uses the client that start creates.
     */
    public class Request {

        public HttpClient client;
        public String urlKey;
        public String sendTag;

        public void start(String key, String tag, OnHttpEventListener listener) {
            this.urlKey = key;
            this.sendTag = tag;
            client = new HttpClient();
            client.setListener(listener);
        }

        public void send(byte[] data) {
            // Null data sends nothing.
            if (data == null) {
                return;
            }
            // urlKey is turned into the full address by URL.buildUrl, and the content-type header
            // is added on every send.
            String url = URL.buildUrl(urlKey);
            client.addHeader("Content-Type", "application/x-www-form-urlencoded");
            client.post(url, data, sendTag);
        }
    }

}
