package od;

import aa.BookOpener;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.BookUpdateApi;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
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

    /**
     * A missing or unreadable file gives Integer.MAX_VALUE, so no remote count can exceed it and
     * nothing is flagged; the stream is not closed here.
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
    public LinkedHashMap<Integer, String> chapterCounts = new LinkedHashMap<Integer, String>();
    public CancelableRequest listener;

    /**
     * The null check and creation are done under the class lock, so only one instance is ever
     * created.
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
        new MagazineUpdateTask().execute(bookId -> DBAdapter.getInstance().queryMagazineUpdateBook(bookId));
        try {
            // The result is ordered by most recent read first, so the 50-book cap keeps the ones
            // read most recently.
            Cursor dbc = DBAdapter.getInstance().queryBooks("type == \"10\" or downtotalsize == \"4369\"", "readlasttime desc", null);

            String bookId = "";
            StringBuilder stringBuilder = new StringBuilder();
            int count = 0;
            while (dbc.moveToNext()) {
                bookId = dbc.getString(dbc.getColumnIndex("bookid"));
                String bookstatus = dbc.getString(dbc.getColumnIndex("bookstatus"));
                int downtotalsize = dbc.getInt(dbc.getColumnIndex("downtotalsize"));
                // Rows whose bookstatus is "1" and rows with an empty bookid are skipped and do
                // not count toward the cap; a null bookstatus would throw and end the whole check.
                if (bookstatus.equals("1") || TextUtils.isEmpty(bookId)) {
                    continue;
                }
                // At most 50 ids are sent in one request.
                if (count >= 50) {
                    break;
                }
                if (BookOpener.hasChapterIndex(downtotalsize)) {
                    updatedBookIds.add(bookId);
                }
                stringBuilder.append(bookId).append(",");
                count++;
            }
            dbc.close();
            String s = stringBuilder.toString();
            // Removes the trailing comma, e.g. "12,34," becomes "12,34".
            if (!TextUtils.isEmpty(s)) {
                stringBuilder.deleteCharAt(s.length() - 1);
            }

            bookId = stringBuilder.toString();
            if (TextUtils.isEmpty(bookId)) {
                return;
            }

            LOG.log("check book update bookIds:" + bookId);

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

    private void notifyBooks(final List<BooksLanguageBean> infos) {

        try {
            if (infos != null && !infos.isEmpty()) {

                APP.post(() -> {

                    BookItem bookItem = null;

                    for (BooksLanguageBean info : infos) {

                        int ebookCount = info.chapter_count;

                        int bookId = info.book_id;
                        int localBookCount;
                        // Books recorded here get their count from BookOpener; others get it from
                        // their XML file. The list is never cleared, so ids from earlier checks
                        // stay in it.
                        if (updatedBookIds.contains(String.valueOf(bookId))) {
                            localBookCount = BookOpener.getChapterCount(String.valueOf(bookId));
                        } else {
                            localBookCount = readChapterCount(bookId);
                        }
                        // A local count of 0 is treated as unknown and never raises an update.
                        if (ebookCount > localBookCount && localBookCount != 0) {
                            bookItem = DBAdapter.getInstance().queryBookID(bookId);
                            // return leaves the whole posted task, so the books after one missing
                            // from the database are not checked.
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
