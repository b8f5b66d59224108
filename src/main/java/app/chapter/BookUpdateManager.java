/*
 * Holds shared book-update state and runs the online check for shelf books. checkUpdates first
 * starts a separate magazine check through BookUpdateChecker, then reads a cached config with
 * built-in defaults, selects recently read books from the database and posts their ids;
 * OnlineUpdateListener hands the reply to handleOnlineResult. That method compares each server
 * chapter count with the local count, read from cartoon data for ids kept in cartoonBookIds or
 * from the book's index XML via ChapterCountXmlHandler, and marks books that gained chapters. Book
 * names sit in an insertion-ordered map guarded by the instance lock.
 */
package app.chapter;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.msg.channel.TaskFileCache;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import app.http.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import util.StringUtils;

public class BookUpdateManager
{

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static BookUpdateManager instance;

    private LinkedHashMap<Integer, String> bookNames;
    private HttpRequest request;
    /**
     * Ids of selected books whose downtotalsize CartoonUtil marks as special; handleOnlineResult
     * reads their local count from cartoon data instead. Entries are added on each check and not
     * removed by clear.
     */
    private ArrayList<String> cartoonBookIds;
    
    private BookUpdateManager()
    {
        bookNames = new LinkedHashMap<Integer, String>();
        cartoonBookIds = new ArrayList<String>();
    }

    public static BookUpdateManager getInstance()
    {
        synchronized (BookUpdateManager.class) {
            if (instance == null) {
                instance = new BookUpdateManager();
            }
        }
        return instance;
    }

    public synchronized void putBookName(int bookID, String name)
    {
        bookNames.put(bookID, name);
    }

    public synchronized String getBookName(int bookId)
    {
        return bookNames.get(bookId);
    }

    /**
     * Empties the name map and cancels the online request; cartoonBookIds is left as it is.
     */
    public synchronized void clear()
    {
        bookNames.clear();
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
    
    /**
     * Parses the config cached under key 3; when parsing fails for any reason, returns defaults
     * with the fallback URL and a limit of 50, and an empty object only if building those defaults
     * fails.
     */
    private JSONObject getCheckConfig()
    {
        String cache = TaskFileCache.getInstance().readCache(String.valueOf(3));
        try {
            return new JSONObject(cache);
        } catch (Exception e) {
            try {
                JSONObject json = new JSONObject();
                json.put("url", "http://books.example/u/p/api.php?Act=checkBookUpdateOnline");
                json.put("checkBy", "all");
                json.put("flag", "Y");
                json.put("maxBook", "50");
                
                return json;
            } catch (Exception ex) {
            }
            return new JSONObject();
        }
    }
    
    /**
     * Runs two independent checks; the magazine check sends its own request and this method does
     * not wait for it.
     */
    public void checkUpdates()
    {
        BookUpdateChecker ck = new BookUpdateChecker();
        ck.checkUpdates(new DatabaseUpdateProvider(this));
        
        
        String url = "";
        int maxNum = 0;
        JSONObject json = getCheckConfig();
        if (json != null) {
            url = json.optString("url", "");
            // maxBook may be a string, as in the defaults; optInt converts it and gives 0 when it
            // cannot.
            maxNum = json.optInt("maxBook", 0);
        } else {
            try {
                BEvent.gaEvent("ActivityBookShelf", "checkBooksUpdate",
                        "jsonNull_" + Account.getInstance().getUserName(), null);
            } catch (Exception e) {
            }
        }
        
        LOG.I("updateTest", "check bookupdate url:" + url);

        if (request != null) {
            request.cancel();
            request = null;
        }

        if (StringUtils.isNullOrEmpty(url)) {
            url = "http://books.example/u/p/api.php?Act=checkBookUpdateOnline";
            try {
                BEvent.gaEvent("ActivityBookShelf", "checkBooksUpdate",
                        "urlNull_" + Account.getInstance().getUserName(), null);
            } catch (Exception e) {
            }
        }
        
        // A limit of zero or below falls back to 50.
        final int MAX_BOOK_COUNT = maxNum > 0 ? maxNum : 50;

        Cursor cursor = null;
        try {
            String where = "type == \"10\" or downtotalsize == \"4369\"";
            // Most recently read first, so the limit keeps the latest read books.
            String orderBy = "readlasttime desc";
            cursor = DBAdapter.getInstance().queryBooks(where, orderBy, null);
            StringBuilder sb = new StringBuilder();
            int count = 0;
            while (cursor.moveToNext()) {
                String bookId = cursor.getString(cursor
                        .getColumnIndex("bookid"));
                String status = cursor.getString(cursor
                        .getColumnIndex("bookstatus"));
                int downtotalsize = cursor.getInt(cursor
                        .getColumnIndex("downtotalsize"));
                // Skipped rows do not count toward the limit, since the limit check comes after
                // this.
                if (status.equals("1") || TextUtils.isEmpty(bookId)) {
                    continue;
                }
                
                if (count >= MAX_BOOK_COUNT)
                    break;
                
                if(CartoonUtil.isSpecialValue(downtotalsize))
                    cartoonBookIds.add(bookId);
                sb.append(bookId + ",");
                count++;
            }
            cursor.close();

            String str = sb.toString();
            if (!TextUtils.isEmpty(str)) {
                // Removes the trailing comma, e.g. "7,9," becomes "7,9".
                sb.deleteCharAt(str.length() - 1);
            }
            str = sb.toString();
            // An empty selection returns here without sending a request.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            
            sb = new StringBuilder();
            sb.append("bookIds").append("=");
            // The body becomes bookIds=[7,9] for the example above.
            sb.append("[").append(str).append("]");
            
            LOG.I("updateTest", "check book update sb:" + sb.toString());
            
            request = new HttpRequest();
            request.setListener(new OnlineUpdateListener(this));
            // User parameters are appended to the URL; the body is sent as UTF-8.
            request.postData(URL.appendUserParams(url), sb.toString()
                    .getBytes("UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of objects with bookId and chapterCnt; entries lacking either key are
     * skipped. With chapterCnt 20 and a local count of 18 the book gets mNewChapCount 20 and
     * message 116 is sent with its file; 20 or less, or a local count of 0, leaves it untouched. A
     * missing book record ends the loop for the remaining entries, and parse errors are caught and
     * printed.
     */
    void handleOnlineResult(Object result)
    {
        try {
            String responseStr = (String)result;

            LOG.I("updateTest", "onFinishCheckOnlineUpdateData_XML:" + responseStr);

            JSONArray array = new JSONArray(responseStr);
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject jobj = (JSONObject)array.get(i);
                if(!jobj.has("bookId") || !jobj.has("chapterCnt"))
                    continue;
                int chapCount = jobj.getInt("chapterCnt");
                int bkid=jobj.getInt("bookId");
                int max;
                if(cartoonBookIds.contains(String.valueOf(bkid)))
                {
                    max = CartoonUtil.readChapterCount(String.valueOf(bkid));
                }
                else
                    max = getLocalChapterCount(bkid);
                // getLocalChapterCount gives Integer.MAX_VALUE when it cannot read the index, so
                // such books are always skipped here.
                if (chapCount <= max || max==0)
                    continue;
                BookItem bookItem = DBAdapter.getInstance().queryBookID(bkid);
                if(bookItem==null)
                    return;
                bookItem.mNewChapCount = chapCount;
                DBAdapter.getInstance().updateBook(bookItem);
                
                APP.sendObjectMessage(116, bookItem.mFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns totalRecordCount parsed from the book's index XML, or Integer.MAX_VALUE when the
     * file is absent or parsing fails.
     */
    private int getLocalChapterCount(int bookId)
    {
        int count = Integer.MAX_VALUE;
        File file = new File(PATH.getIndexPath(bookId));
        try {
            if (file.exists()) {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // Namespace awareness makes the parser fill localName, which
                // ChapterCountXmlHandler matches on.
                spf.setNamespaceAware(true);
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                try {
                    // External entities are turned off so the parser does not load outside
                    // resources; a parser lacking these features just skips this step.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                    // parser without these features
                }
                ChapterCountXmlHandler handler = new ChapterCountXmlHandler();
                xr.setContentHandler(handler);
                InputStream is = new FileInputStream(file);
                InputSource inputSource = new InputSource(is);
                xr.parse(inputSource);
                count = handler.totalRecordCount;
            }
        } catch (Exception e) {

        }
        return count;
    }

}
