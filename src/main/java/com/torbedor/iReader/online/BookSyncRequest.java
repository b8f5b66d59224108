/*
 * Sends a book's metadata to the server as a form-encoded POST. startPurchase reads the book item,
 * builds a JSON text with a head object and a features array, and wraps it with the book type and
 * version into a URL-encoded form string. It hands the UTF-8 bytes to a new inner RequestSender,
 * which posts them to the URL held in bookId with user parameters appended. Call setChapterCount
 * and setFeatures before startPurchase, since the JSON is built from their values at that moment.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpEventListener;

import app.http.HttpRequest;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookSyncRequest extends OnlineBuyTask
{
    private int chapterCount;
    private ArrayList<String> features;
    private RequestSender sender;
    
    public BookSyncRequest(final String s) {
        super(s);
        this.initSender();
    }
    
    /**
     * Returns the JSON text, or null if building it throws. The head's version is always 0, and
     * chapcount is whatever setChapterCount stored, 0 if it was never called. With no features
     * set, the features key is still written, as an empty array.
     */
    private String buildRequestJson(final String s, final long n, final int n2) {
        try {
            final JSONObject jsonObject = new JSONObject();
            final JSONObject jsonObject2 = new JSONObject();
            final JSONArray jsonArray = new JSONArray();
            jsonObject2.put("bookname", s);
            jsonObject2.put("booktype", n2);
            jsonObject2.put("booksize", n);
            jsonObject2.put("chapcount", this.chapterCount);
            jsonObject2.put("version", 0);
            jsonObject.put("head", jsonObject2);
            if (this.features != null) {
                for (int i = 0; i < this.features.size(); ++i) {
                    jsonArray.put(this.features.get(i));
                }
            }
            jsonObject.put("features", jsonArray);
            return jsonObject.toString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * The forwarder is handed to each RequestSender as its HTTP listener, so events of the POST
     * reach this task through it.
     */
    private void initSender() {
        this.httpRequest = new HttpEventForwarder(this);
    }
    
    public void setChapterCount(final int chapterCount) {
        this.chapterCount = chapterCount;
    }
    
    public void setFeatures(final ArrayList<String> list) {
        this.features = list;
    }
    
    @Override
    public void startPurchase(final BookItem bookItem, final String s, final int n) {
        // A null item sends nothing.
        if (bookItem == null) {
            return;
        }
        // title and price are inherited fields; price is given the book's file path, the same path
        // whose size is measured below.
        this.title = s;
        this.price = bookItem.mFile;
        final String mFile = bookItem.mFile;
        final String mName = bookItem.mName;
        final int mBookID = bookItem.mBookID;
        final int mType = bookItem.mType;
        final long size = FILE.getSize(mFile);
        String s2 = "";
        // Only types 1 and 10 get a body: type 1 leaves bookid empty, type 10 sends the numeric
        // id. For example, type 10, id 42 and version 3 give
        // "bookid=42&booktype=10&version=3&parameter=" followed by the encoded JSON. Any other
        // type still posts, with an empty body.
        if (mType == 1) {
            final String buildRequestJson = this.buildRequestJson(mName, size, mType);
            // A failed JSON build aborts the call without sending anything.
            if (buildRequestJson == null) {
                return;
            }
            s2 = "bookid=&booktype=" + mType + "&version=" + n + "&parameter=" + URLEncoder.encode(buildRequestJson);
        }
        else if (mType == 10) {
            final String buildRequestJson2 = this.buildRequestJson(mName, size, mType);
            if (buildRequestJson2 == null) {
                return;
            }
            s2 = "bookid=" + mBookID + "&booktype=" + mType + "&version=" + n + "&parameter=" + URLEncoder.encode(buildRequestJson2);
        }
        // The title string is passed to init as the request encoding. Exceptions such as an
        // unsupported charset are only printed, so the caller gets no error from this method.
        try {
            (this.sender = new RequestSender()).init(this.bookId, this.title, this.httpRequest);
            this.sender.send(s2.getBytes("utf-8"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    class BodyKeys
    {
        static final String KEY_FEATURES = "features";
        static final String KEY_HEAD = "head";
    }
    
    class BookKeys
    {
        static final String KEY_BOOK_ID = "bookid";
        static final String KEY_BOOK_NAME = "bookname";
        static final String KEY_BOOK_SIZE = "booksize";
        static final String KEY_BOOK_TYPE = "booktype";
        static final String KEY_CHAP_COUNT = "chapcount";
        static final String KEY_VERSION = "version";
    }
    
    /**
     * Posts one form-encoded body to a fixed URL. init must run before send, because send uses the
     * request object and URL that init stores.
     */
    public class RequestSender
    {
        private String encoding;
        private HttpRequest request;
        private String url;
        
        public void init(final String url, final String encoding, final HttpEventListener listener) {
            this.url = url;
            this.encoding = encoding;
            (this.request = new HttpRequest()).setListener(listener);
        }
        
        public void send(final byte[] array) {
            // A null body is dropped without a request.
            if (array == null) {
                return;
            }
            // User parameters are appended at send time, not when init stores the URL.
            final String appendUserParams = URL.appendUserParams(this.url);
            this.request.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
            this.request.post(appendUserParams, array, this.encoding);
        }
    }
}
