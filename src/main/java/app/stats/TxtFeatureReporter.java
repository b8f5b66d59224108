/*
 * Sends a book's text features to a fixed URL as a form-encoded POST. reportTxtFeature builds a
 * JSON head describing the book plus a features array, then wraps it as the form field parameter.
 * It posts this through a fresh UploadSender whose HttpRequest reports to the one listener created
 * in the constructor. Any failure while building or sending is printed and the report is dropped.
 */
package app.stats;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;

import app.http.HttpRequest;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TxtFeatureReporter {

    private UploadSender sender;
    private String tag;
    private String url;

    private HttpEventListener listener;

    class TxtFeatureRootKeys {
        static final String HEAD = "head";
        static final String FEATURES = "features";
    }

    class TxtFeatureHeadKeys {
        static final String BOOK_NAME = "bookname";
        static final String BOOK_TYPE = "booktype";
        static final String BOOK_SIZE = "booksize";
        static final String CHAP_COUNT = "chapcount";
        static final String VERSION = "version";
    }

    /**
     * The listener must exist before any report, since each UploadSender receives it in init.
     */
    public TxtFeatureReporter(String url) {
        this.url = url;
        createListener();
    }

    private void createListener() {
        listener = new TxtFeatureListener(this);
    }

    public void reportTxtFeature(String clientId, ArrayList<String> featureList, String bookname,
                                 long booksize, int booktype, int chapcount) {
        // A null result, e.g. from a null featureList, means the JSON could not be built, so
        // nothing is sent.
        String json = buildFeatureJson(featureList, bookname, booksize, booktype, chapcount);
        if (json == null)
            return;
        try {
            LOG.E("LOG", "TxtFeature:" + json);
            // The single-argument URLEncoder.encode uses the platform default charset. The result
            // is ASCII, e.g. {"head begins as %7B%22head, so the later UTF-8 conversion leaves it
            // unchanged.
            String params = "parameter=" + URLEncoder.encode(json);

            // The client id is kept as the request tag and is overwritten on every call.
            this.tag = clientId;
            sender = new UploadSender();
            sender.init(url, tag, listener);
            sender.post(params.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildFeatureJson(ArrayList<String> featureList, String bookname,
                                    long booksize, int booktype, int chapcount) {
        try {
            JSONObject jsonRoot = new JSONObject();
            JSONObject jsonHead = new JSONObject();
            JSONArray jsonFeatures = new JSONArray();

            jsonHead.put(TxtFeatureHeadKeys.BOOK_NAME, bookname);
            jsonHead.put(TxtFeatureHeadKeys.BOOK_TYPE, booktype);
            jsonHead.put(TxtFeatureHeadKeys.BOOK_SIZE, booksize);
            jsonHead.put(TxtFeatureHeadKeys.CHAP_COUNT, chapcount);
            jsonHead.put(TxtFeatureHeadKeys.VERSION, 0);
            jsonRoot.put(TxtFeatureRootKeys.HEAD, jsonHead);

            int itemCount = featureList.size();
            for (int i = 0; i < itemCount; i++) {
                String item = featureList.get(i);
                jsonFeatures.put(item);
            }
            jsonRoot.put(TxtFeatureRootKeys.FEATURES, jsonFeatures);

            return jsonRoot.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holds one HttpRequest per sender; init must run before post, which uses the client it
     * creates.
     */
    public class UploadSender {
        private HttpRequest httpClient;
        private String url;
        private String tag;

        public void init(String url, String tag, HttpEventListener listener) {
            this.url = url;
            this.tag = tag;

            httpClient = new HttpRequest();
            httpClient.setListener(listener);
        }

        public void post(byte[] data) {
            if (data == null)
                return;

            // User parameters are appended to the stored URL on each post, and the header matches
            // the parameter=... body format.
            String u = URL.appendUserParams(url);
            httpClient.setRequestHeader(
                    "Content-Type",
                    "application/x-www-form-urlencoded");
            httpClient.postBytesToFile(u, data, tag);
        }
    }
}
