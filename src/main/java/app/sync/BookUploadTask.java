/*
 * Builds a form-encoded request that describes one book, posts it over HttpChannel, and reports
 * failure or success through TaskBase's callback, keyed by the book file path. execute reads the
 * book's name, id, type and file size. It builds a JSON body from a head object and a features
 * array, using values set beforehand through setFeatures and setChapCount, and wraps that JSON in
 * form fields. The Uploader inner class sends the bytes to the URL built from urlKey and writes
 * the response to the source path. The HTTP listener is created once in the constructor and reused
 * by each execute.
 */
package app.sync;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.net.URLEncoder;
import java.util.ArrayList;

import com.torbedor.net.HttpChannel;
import org.json.JSONArray;
import org.json.JSONObject;

public class BookUploadTask extends TaskBase
{

    /**
     * Top-level keys of the JSON that is sent as the parameter form field.
     */
    public class BodyKeys
    {
        public static final String HEAD = "head";
        public static final String FEATURES = "features";
    }

    /**
     * Keys used inside the JSON head object; BOOK_ID, BOOK_TYPE and VERSION also name the outer
     * form fields.
     */
    public class HeadKeys
    {
        public static final String BOOK_ID = "bookid";
        public static final String BOOK_TYPE = "booktype";
        public static final String BOOK_NAME = "bookname";
        public static final String VERSION = "version";
        public static final String BOOK_SIZE = "booksize";
        public static final String CHAP_COUNT = "chapcount";
    }

    /**
     * Optional; when it is null, the features array is sent empty.
     */
    public ArrayList<String> features;
    /**
     * Sent as chapcount in the head, and it is 0 if never set.
     */
    public int chapCount;

    public Uploader uploader;

    public BookUploadTask(String urlKey)
    {
        super(urlKey);
        // This must run here, because execute hands listener to the Uploader.
        initListener();
    }

    public void setFeatures(ArrayList<String> features)
    {
        this.features = features;
    }

    public void setChapCount(int chapCount)
    {
        this.chapCount = chapCount;
    }

    @Override
    public void execute(BookItem book, String source, int version)
    {
        // A null book does nothing: no request is made and no callback fires.
        if (book == null)
        {
            return;
        }

        this.source = source;
        filePath = book.mFile;
        String bookName = book.mName;
        int bookId = book.mBookID;
        int bookType = book.mType;
        long bookSize = FILE.getSize(filePath);

        // Only types 1 and 10 get form fields; any other type posts an empty body.
        String params = "";
        if (bookType == 1)
        {
            String paramValue = buildRequestJson(bookName,
                    bookSize, bookType);
            // If the JSON could not be built, the upload is skipped and the callback is not told.
            if (paramValue == null)
            {
                return;
            }

            // Example form body: bookid=&booktype=1&version=3&parameter=<url-encoded JSON>.
            params = params
                    + HeadKeys.BOOK_ID + "=" + ""
                    + "&"
                    + HeadKeys.BOOK_TYPE + "=" + bookType
                    + "&"
                    + HeadKeys.VERSION + "=" + version
                    + "&"
                    + "parameter"
                    + "=" + URLEncoder.encode(paramValue);
        }
        else if (bookType == 10)
        {
            String paramValue = buildRequestJson(bookName,
                    bookSize, bookType);
            if (paramValue == null)
            {
                return;
            }

            // Type 10 differs from type 1 only in sending the real book id instead of an empty
            // bookid.
            params = params
                    + HeadKeys.BOOK_ID + "=" + bookId
                    + "&"
                    + HeadKeys.BOOK_TYPE + "=" + bookType
                    + "&"
                    + HeadKeys.VERSION + "=" + version
                    + "&"
                    + "parameter"
                    + "=" + URLEncoder.encode(paramValue);
        }

        try
        {
            // A new Uploader and HttpChannel are made on each call, replacing the uploader field.
            uploader = new Uploader();
            uploader.start(urlKey,
                    this.source, listener);
            // Exceptions here are only printed, so the callback hears nothing unless the channel
            // fires an event.
            uploader.send(params.getBytes("utf-8"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns text such as
     * {"head":{"bookname":..,"booktype":1,"booksize":2048,"chapcount":12,"version":0},"features":[..]}.
     * The head version is always 0, whatever version execute received. Returns null if building
     * throws.
     */
    private String buildRequestJson(String bookName, long bookSize,
                                    int bookType)
    {
        try
        {
            JSONObject params = new JSONObject();
            JSONObject head = new JSONObject();
            JSONArray features = new JSONArray();

            head.put(HeadKeys.BOOK_NAME, bookName);
            head.put(HeadKeys.BOOK_TYPE, bookType);
            head.put(HeadKeys.BOOK_SIZE, bookSize);
            head.put(HeadKeys.CHAP_COUNT, chapCount);
            head.put(HeadKeys.VERSION, 0);

            params.put(BodyKeys.HEAD, head);

            if (this.features != null)
            {
                for (int i = 0; i < this.features.size(); i++)
                {
                    features.put(this.features.get(i));
                }
            }
            params.put(BodyKeys.FEATURES, features);
            return params.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private void initListener()
    {
        listener = new OnHttpEventListener()
        {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object data)
            {
                // Event 0 is reported as an error and event 7 as success, both with the filePath
                // of the latest execute; other events are ignored.
                switch (event)
                {
                    case 0:
                        if (callback != null)
                        {
                            callback.onError(BookUploadTask.this.filePath);
                        }
                        break;
                    case 7:
                        if (callback != null)
                        {
                            callback.onSuccess(BookUploadTask.this.filePath);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Holds the URL key, response path and channel for one request; start must come before send,
     * because send uses the channel that start creates.
     */
    public class Uploader
    {
        public String urlKey;
        public HttpChannel httpRequest;
        public String source;

        public void start(String urlKey, String source,
                          OnHttpEventListener listener)
        {
            this.urlKey = urlKey;
            this.source = source;
            httpRequest = new HttpChannel();
            httpRequest.setListener(listener);
        }

        public void send(byte[] postData)
        {
            // A null body sends nothing.
            if (postData == null)
            {
                return;
            }

            final String url = URL.buildUrl(urlKey);

            // This header matches the body, which execute builds as key=value pairs joined by &.
            httpRequest.setRequestHeader(
                    "Content-Type", "application/x-www-form-urlencoded");
            // The response is saved to the source path given to execute.
            httpRequest.postBytesToFile(url, postData, source);
        }
    }
}
