/*
 * Runs two separate chapter-update checks for books in the local database. checkUpdate reads the
 * configuration stored by saveUpdateConfig, posts the ids of the books a BookQueryProvider
 * returns, and for each magazine in the reply compares the server's latest count with a second
 * UpdateRequest query. checkUpdates, called on the shared getInstance object, collects up to 50
 * book ids and calls BookUpdateApi through Retrofit; notifyBooks then compares each returned
 * chapter count with the local one. Both paths store the new count in the book row's mNewChapCount
 * and send message 116 with the book file.
 */
package od;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

import app.http.HttpClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import com.torbedor.net.HttpChannel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtil;

import aa.BookOpener;
import android.database.Cursor;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import api.BookUpdateApi;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.List;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import request.CancelableRequest;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookUpdateChecker {

    public static final String URL_KEY = "BookUpdateCheckURL";
    public static final String FLAG_KEY = "BookUpdateCheckFlag";
    public static final String MAGIC_UPDATE_URL_KEY = "BookUpdateCheckMagicUpdateURL";
    public static final String MAX_NUM_KEY = "BookUpdateCheckMaxNum";

    /**
     * This is the request in flight; checkUpdate cancels the previous one first, so each object
     * has at most one pending post.
     */
    public HttpChannel request;
    public BookQueryProvider provider;
    public ArrayList<UpdateBook> updateList;
    /**
     * Only cancel sets this to true and nothing here resets it, so a cancelled object applies no
     * further magazine updates.
     */
    public boolean cancelled = false;

    //请求结果回调
    public static void onUpdateResponse(BookUpdateChecker net, String result) {
        net.parseMagazineUpdates(result);
    }

    private int getMaxNum() {
        int num = SPHelperTemp.getInstance().getInt(MAX_NUM_KEY, 0);
        return num;
    }

    /**
     * Builds {"ebk3":[bookIds],"magazine":[magicIds]} from the provider's books, with the stored
     * maximum as the query limit. It returns "" when there is no provider or no books, which makes
     * checkUpdate stop. It also keeps the list in updateList, which findLocalBookId later uses to
     * map a magazine id back to a local book id.
     */
    private String buildRequestBody() {
        String result = "";
        if (provider == null) return result;

        int maxNum = getMaxNum();
        updateList = provider.queryBooks(maxNum);

        int size = updateList == null ? 0 : updateList.size();
        if (size == 0) return result;

        JSONObject jsonRequest = new JSONObject();
        JSONArray ebk3Request = new JSONArray();
        JSONArray magicRequest = new JSONArray();
        for (int index = 0; index < size; index++) {
            UpdateBook book = updateList.get(index);
            switch (book.type) {
                case EBK3: {
                    ebk3Request.put(book.bookId);
                }
                break;
                case MAGIC: {
                    int id = book.getIntExtra("magicId");
                    // Magazine books whose magicId extra is -1 are left out of the request.
                    if (id != -1) magicRequest.put(id);
                }
                break;
                default:
                    break;
            }
        }

        try {
            jsonRequest.put("ebk3", ebk3Request);
            jsonRequest.put("magazine", magicRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result = jsonRequest.toString();
        return result;
    }

    public static String getMagicUpdateUrl() {
        String result = SPHelperTemp.getInstance().getString(MAGIC_UPDATE_URL_KEY, "");
        return result;
    }

    private boolean isUpdateCheckEnabled() {
        String flag = SPHelperTemp.getInstance().getString(FLAG_KEY, "");
        // Only "y" or "Y" enables the check; an empty stored flag disables it.
        boolean result = flag.equalsIgnoreCase("y");
        return result;
    }

    private void clearUpdateCheck() {
        SPHelperTemp.getInstance().setInt(MAX_NUM_KEY, 0);
        SPHelperTemp.getInstance().setString(URL_KEY, "");
        SPHelperTemp.getInstance().setString(FLAG_KEY, "");

        SPHelperTemp.getInstance().setString(MAGIC_UPDATE_URL_KEY, "");
    }

    private void parseMagazineUpdates(String result) {
        ArrayList<UpdateBook> booklist = new ArrayList<>();
        if (!StringUtil.isNullString(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("code", "");
                // Only a reply with code "0" goes on; any other code returns before applyUpdates.
                // An empty or unparsable reply still reaches applyUpdates, but with an empty list.
                if (!code.equals("0")) return;

                JSONObject jsonBody = jsonObject.optJSONObject("body");
                if (jsonBody != null) {
                    JSONArray array = jsonBody.optJSONArray("ebk3");

                    array = jsonBody.optJSONArray("magazine");
                    int size = array == null ? 0 : array.length();
                    for (int index = 0; index < size; index++) {
                        JSONObject json = array.getJSONObject(index);
                        // An entry such as {"id":7,"vId":12} becomes a MAGIC update with magicId 7
                        // and latestCount 12, and entries with id 0 are dropped. If a later entry
                        // throws, the entries added before it are still applied.
                        int magazineId = json.optInt("id", 0);
                        int remoteCount = json.optInt("vId", 0);
                        if (magazineId != 0) {
                            UpdateBook book = new UpdateBook();
                            book.latestCount = remoteCount;
                            book.type = UpdateBook.BookType.MAGIC;
                            book.putExtra("magicId", magazineId);
                            booklist.add(book);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        applyUpdates(booklist);
    }

    private String getUpdateUrl() {
        String result = SPHelperTemp.getInstance().getString(URL_KEY, "");
        return result;
    }

    /**
     * Stores the server's check configuration for later calls to checkUpdate. A flag other than
     * "y", or malformed JSON, clears all four keys. Otherwise maxNum, url, flag and the magazine
     * updateUrl are saved.
     */
    public void saveUpdateConfig(String result) {
        if (StringUtil.isNullString(result)) return;
        try {
            JSONObject jsonObject = new JSONObject(result);
            String flag = jsonObject.optString("flag");
            if (!flag.equalsIgnoreCase("y")) {
                clearUpdateCheck();
                return;
            }

            int maxNum = jsonObject.optInt("maxNum", 0);
            String url = jsonObject.optString("url", "");

            JSONObject magazine = jsonObject.optJSONObject("magazine");
            String magazineUpdateUrl = magazine == null ? "" : magazine.optString("updateUrl", "");

            saveMagicUpdateUrl(magazineUpdateUrl);

            saveConfig(maxNum, url, flag);
        } catch (JSONException e) {
            e.printStackTrace();

            clearUpdateCheck();
        }
    }

    private void saveMagicUpdateUrl(String url) {
        SPHelperTemp.getInstance().setString(MAGIC_UPDATE_URL_KEY, url);
    }

    private void saveConfig(int num, String url, String flag) {
        SPHelperTemp.getInstance().setInt(MAX_NUM_KEY, num);
        SPHelperTemp.getInstance().setString(URL_KEY, url);
        SPHelperTemp.getInstance().setString(FLAG_KEY, flag);
    }

    /**
     * The steps run in order: cancel the old request, gate on the stored flag, set provider before
     * buildRequestBody reads it, then require both a body and a URL. The body is sent form-encoded
     * as ids=<json> in UTF-8. Only listener event 5 is handled; it passes the reply string to
     * onUpdateResponse.
     */
    public void checkUpdate(BookQueryProvider bookQueryProvider) {
        cancelRequest();
        String bookListUrl = getUpdateUrl();
        boolean enabled = isUpdateCheckEnabled();
        if (!enabled) return;

        provider = bookQueryProvider;
        String body = buildRequestBody();
        if (StringUtil.isNullString(body) || StringUtil.isNullString(bookListUrl)) {
            return;
        }

        body = "ids=" + body;
        request = new HttpChannel();
        request.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpClient, int event, Object object) {
                switch (event) {
                    case 5:
                        String result = (String) object;
                        onUpdateResponse(BookUpdateChecker.this, result);
                        break;
                    default:
                        break;
                }
            }
        });
        try {
            byte[] postDatas = body.getBytes("UTF-8");
            request.post(bookListUrl, postDatas);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only MAGIC entries are applied; entries of other types are ignored.
     */
    private void applyUpdates(ArrayList<UpdateBook> bookList) {
        int size = bookList == null ? 0 : bookList.size();
        for (int index = 0; index < size; index++) {
            UpdateBook remoteBook = bookList.get(index);
            switch (remoteBook.type) {
                case MAGIC:
                    applyUpdate(remoteBook);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * hasNew holds when vId exceeds the highest count from UpdateRequest. For example, vId 12
     * against 10 stores 12 and sends message 116 with the book file, while 10 against 10 stores 0
     * and clears any earlier count. A failed query gives 0, so any positive vId then counts as
     * new. The book is found through updateList, so a magazine that was not in the last request is
     * skipped.
     */
    private void applyUpdate(UpdateBook remote) {
        if (cancelled) return;
        int magazineId = remote.getIntExtra("magicId");
        if (magazineId == -1) return;

        int remoteCount = getRemoteChapterCount(magazineId);
        BookItem local = null;

        boolean hasNew = remote.latestCount > remoteCount;
        int newCount = 0;
        if (hasNew) newCount = remote.latestCount;

        int bookId = findLocalBookId(magazineId);
        if (bookId == 0) return;
        local = DBAdapter.getInstance().queryBookID(bookId);
        if (local == null) return;

        local.mNewChapCount = newCount;
        DBAdapter.getInstance().updateBook(local);
        if (hasNew) {
            if (cancelled) return;
            APP.sendMessage(116, local.mFile);
        }
    }

    /**
     * Searches updateList in order; it returns 0 when nothing matches or after cancel has cleared
     * the list, and applyUpdate treats 0 as not found.
     */
    private int findLocalBookId(int id) {
        int size = updateList == null ? 0 : updateList.size();
        for (int index = 0; index < size; index++) {
            UpdateBook remote = updateList.get(index);
            if (remote.type == UpdateBook.BookType.MAGIC) {
                int magazineId = remote.getIntExtra("magicId");
                if (magazineId == id) {
                    return remote.bookId;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the largest chapterCount in the reply, so counts "8", "10" and "9" give 10. It
     * returns 0 when there is no result, the code is not "0" or the list is empty. An empty
     * chapterCount counts as 0.
     */
    private int getRemoteChapterCount(int id) {
        UpdateRequest reader = new UpdateRequest();
        UpdateRequest.Result info = reader.query(id);
        if (info == null) return 0;

        int count = 0;
        boolean flag = StringUtil.isNullString(info.code) || !info.code.equals("0");
        if (flag) return count;

        int size = info.list == null ? 0 : info.list.size();
        for (int index = 0; index < size; index++) {
            BookUpdateInfo remote = info.list.get(index);
            int num = StringUtil.isNullString(remote.chapterCount) ? 0 : Integer.parseInt(remote.chapterCount);
            if (count < num) count = num;
        }
        return count;
    }

    private void cancelRequest() {
        if (request != null) request.cancel();
        request = null;
    }

    public void cancel() {
        cancelRequest();
        updateList = null;
        cancelled = true;
    }

    /**
     * Reads the book's chapter count by parsing its XML file with ChapterCountHandler. A missing
     * file or any parse exception returns Integer.MAX_VALUE, and since no server count exceeds
     * that, notifyBooks never flags such a book.
     */
    private int readChapterCount(int bookId) {

        File file = new File(PATH.getBookXmlPath(bookId));
        try {
            if (file.exists()) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser saxParser = factory.newSAXParser();
                XMLReader reader = saxParser.getXMLReader();
                ChapterCountHandler response = new ChapterCountHandler();
                reader.setContentHandler(response);
                reader.parse(new InputSource(new FileInputStream(file)));

                return response.chapterCount;
            }
        } catch (Exception e) {
        }

        return Integer.MAX_VALUE;
    }

    public static BookUpdateChecker instance;
    public ArrayList<String> updatedBookIds = new ArrayList<String>();
    /**
     * Maps a book id to a string; put, get and clear reach it under the object lock.
     */
    public LinkedHashMap<Integer, String> chapterCounts = new LinkedHashMap<Integer, String>();
    public CancelableRequest listener;

    /**
     * Creates the shared instance on first use under the class lock; every later caller gets the
     * same object.
     */
    public static BookUpdateChecker getInstance() {

        synchronized (BookUpdateChecker.class) {

            if (instance == null) {

                instance = new BookUpdateChecker();

                return instance;
            }
        }

        return instance;
    }

    public synchronized void clear() {

        chapterCounts.clear();

        if (null != listener) {

            listener.cancel();
            listener = null;
        }
    }

    public synchronized void put(int bookId, String bookIdName) {

        chapterCounts.put(bookId, bookIdName);
    }

    public synchronized String get(int bookId) {

        return chapterCounts.get(bookId);
    }

    /**
     * 拼接bookId，然后进行网络请求
     */
    public void checkUpdates() {
        // First starts a MagazineUpdateTask with a lookup that fetches a magazine-update book by
        // id from the database, then runs the ebook query below.
        new MagazineUpdateTask().execute(bookId -> DBAdapter.getInstance().queryMagazineUpdateBook(bookId));
        try {
            // Selects rows whose type is "10" or whose downtotalsize is "4369", with the most
            // recently read first.
            Cursor dbc = DBAdapter.getInstance().queryBooks("type == \"10\" or downtotalsize == \"4369\"", "readlasttime desc", null);

            String bookId = "";
            StringBuilder stringBuilder = new StringBuilder();
            int count = 0;
            while (dbc.moveToNext()) {
                bookId = dbc.getString(dbc.getColumnIndex("bookid"));
                String bookstatus = dbc.getString(dbc.getColumnIndex("bookstatus"));
                int downtotalsize = dbc.getInt(dbc.getColumnIndex("downtotalsize"));
                // Rows with bookstatus "1" or an empty book id are skipped and do not count toward
                // the limit of 50.
                if (bookstatus.equals("1") || TextUtils.isEmpty(bookId)) {
                    continue;
                }
                if (count >= 50) {
                    break;
                }
                // When BookOpener.hasChapterIndex accepts downtotalsize, the id is recorded so
                // that notifyBooks reads that book's count through BookOpener instead of the XML
                // file.
                if (BookOpener.hasChapterIndex(downtotalsize)) {
                    updatedBookIds.add(bookId);
                }
                stringBuilder.append(bookId).append(",");
                count++;
            }
            dbc.close();
            String s = stringBuilder.toString();
            // Drops the trailing comma, turning "12,34," into "12,34".
            if (!TextUtils.isEmpty(s)) {
                stringBuilder.deleteCharAt(s.length() - 1);
            }

            bookId = stringBuilder.toString();
            if (TextUtils.isEmpty(bookId)) {
                return;
            }

            LOG.log("check book update bookIds:" + bookId);

            // The Retrofit call is asynchronous; a failure is only logged, and a reply with a null
            // body skips notifyBooks.
            new BookUpdateApi().checkUpdate(bookId).enqueue(new Callback<Result<List<BooksLanguageBean>>>() {
                @Override
                public void onFailure(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Response<Result<List<BooksLanguageBean>>> response) {
                    List<BooksLanguageBean> infos = null;
                    if (response.body() != null) {
                        infos = response.body().body;
                        notifyBooks(infos);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The comparison runs inside APP.post, and a book counts as updated only when the server count
     * is higher and the local count is not 0. For example, server 30 against local 28 stores 30
     * and sends message 116; a local count of 0 or Integer.MAX_VALUE never triggers. A missing
     * database row returns from the whole posted task, so later entries are not checked.
     */
    private void notifyBooks(final List<BooksLanguageBean> infos) {

        try {
            if (infos != null && !infos.isEmpty()) {

                APP.post(() -> {

                    BookItem bookItem = null;

                    for (BooksLanguageBean info : infos) {

                        int ebookCount = info.chapter_count;

                        int bookId = info.book_id;
                        int localBookCount;
                        if (updatedBookIds.contains(String.valueOf(bookId))) {
                            localBookCount = BookOpener.getChapterCount(String.valueOf(bookId));
                        } else {
                            localBookCount = readChapterCount(bookId);
                        }
                        if (ebookCount > localBookCount && localBookCount != 0) {
                            bookItem = DBAdapter.getInstance().queryBookID(bookId);
                            if (bookItem == null) return;
                            bookItem.mNewChapCount = ebookCount;
                            DBAdapter.getInstance().updateBook(bookItem);
                            APP.sendMessage(116,
                                    bookItem.mFile);
                        }
                    }
                });
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
