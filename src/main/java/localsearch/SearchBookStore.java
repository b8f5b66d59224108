/*
 * Keeps one shared set of local bookshelf search results and fills in the pinyin columns the
 * search matches on. queryBooks runs a LIKE query over non-hidden books, wraps the cursor in a
 * SearchResultHolder and copies its items into searchResults. getSearchResults, sortByKeyword and
 * removeBook then read or change that list. updateFolderPinyin and updateBookPinyin fill empty
 * pinyin fields in the database, and each records that it has finished as its own bit in the
 * QUANPIN_UPDATE_FLAGS preference. Most methods synchronize on the single instance that
 * getInstance hands out.
 */
package localsearch;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import searchmodel.SearchBookHolder;

public final class SearchBookStore
{
	/**
	 * Cursor from the latest queryBooks; it is already closed by the time that method returns.
	 */
	public Cursor cursor;
    /**
     * Holder built from the latest query; the dialog reads its count and the download statuses of
     * its books.
     */
    public SearchResultHolder resultHolder;
    public static SearchBookStore instance = null;
    public ArrayList<SearchBookHolder> searchResults;

    /**
     * Creates the shared store on the first call under the class lock and returns that same object
     * on every later call.
     */
    public static SearchBookStore getInstance()
    {
        synchronized (SearchBookStore.class)
        {
            if (instance == null)
            {
                return instance = new SearchBookStore();
            }
            else
            {
                return instance;
            }
        }
    }

    /** 查询 */
    public void search(String key)
    {
        // Passes straight to queryBooks, so the same truncation and where clause apply.
        queryBooks(key);
    }

    /** 根据条件 */
    public void queryBooks(String keyWord)
    {
        // Keys longer than 50 characters are cut to their first 50 before they go into the LIKE
        // patterns.
        if ((keyWord != null) && (keyWord.length() > 50))
            keyWord = keyWord.substring(0, 50);
        // Clearing first also empties the list that an earlier caller of getSearchResults may
        // still hold, before the field is pointed at the new list below.
        if (this.searchResults != null)
        {
            this.searchResults.clear();
        }

        if (this.searchResults == null)
        {
            this.searchResults = new ArrayList<SearchBookHolder>();
        }

        // 隐藏条件作用于所有匹配条件
        String strWhere = "shelfhide <>1  and (" + "name like ? or " +
                "pinyin like  ? or " +
                "( ext_txt3 like  ?  and pinyin like ? ))";

        // The fourth argument pairs with the ext_txt3 test, so that branch matches only when
        // pinyin also contains the key's first character; for key "abc" the arguments are "%abc%"
        // three times and then "%a%".
        String[] strWhereArgs = new String[]{
        "%" + keyWord + "%",
        "%" + keyWord + "%",
        "%" + keyWord + "%",
        "%"+keyWord.charAt(0)+"%"};

        Cursor cursor = DBAdapter.getInstance().queryBooks(strWhere, null, strWhereArgs);
        this.cursor = cursor;
        this.resultHolder = new SearchResultHolder(cursor);
        // The items are taken from the holder while the cursor is still open; the close comes
        // after.
        this.searchResults = (ArrayList) resultHolder.getItems(resultHolder.getCount());
        if(this.cursor != null){
            this.cursor.close();
        }
    }

    /** 更新书架上文件夹的数据 */
    public synchronized void updateFolderPinyin()
    {

        // Walks the shelf folder rows and, where item_ext_txt1 is empty, works out the full pinyin
        // of the folder's shelfItemClass and stores it.
        Cursor cursor = DBAdapter.getInstance().queryAllShelfFolder();
        try
        {
            if (cursor != null && cursor.getCount() > 0)
            {
                int itemTxt1 = -1;
                int itemClass = -1;
                while (cursor.moveToNext())
                {
                    // Each column index is looked up once, on the first row that needs it, and
                    // reused for the rest of the loop.
                    if (itemTxt1 == -1)
                    {
                        itemTxt1 = cursor.getColumnIndex("item_ext_txt1");
                    }

                    if (TextUtils.isEmpty(cursor.getString(itemTxt1)))
                    {
                        if (itemClass == -1)
                        {
                            itemClass = cursor.getColumnIndex("shelfItemClass");
                        }

                        String folderClass = cursor.getString(itemClass);
                        String quanPin = SearchLocalBookUtil.getPinYin(folderClass);
                        // An empty pinyin result is not written, so that folder stays empty and is
                        // tried again on the next run.
                        if (!TextUtils.isEmpty(quanPin))
                        {
                            DBAdapter.getInstance().updateShelfItemFolderQuanPin(folderClass, quanPin);
                        }
                    }
                }

            }
            // Bit 1 marks folder pinyin as done and is ORed in so other bits survive; a stored 16
            // becomes 17. It is set even when there are no folders, but an exception above skips
            // it because the catch ignores the error.
            int shelf = SPHelperTemp.getInstance().getInt(BookSHUtil.QUANPIN_UPDATE_FLAGS, 0);
            SPHelperTemp.getInstance().setInt(BookSHUtil.QUANPIN_UPDATE_FLAGS, shelf | 1);
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Closing in finally releases the cursor whether the run succeeded or failed.
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    public synchronized SearchResultHolder getResultHolder()
    {
        return resultHolder;
    }

    /** 都需要根据查询条件来进行排序 */
    public synchronized ArrayList<SearchBookHolder> sortByKeyword(final String keyword)
    {
        // Sorts a shallow copy, so searchResults keeps query order. Each book's key is its
        // earliest match position across name, charText (checked with the keyword upper-cased) and
        // elseText, or -1 when none match, so books with no match come first. For keyword "ab",
        // name "xab" gives 1 and charText "AB" gives 0, so the key is 0.
        ArrayList<SearchBookHolder> result = null;
        @SuppressWarnings("unchecked")
        ArrayList<SearchBookHolder> books = (ArrayList<SearchBookHolder>)this.searchResults.clone();
        Collections.sort(books, new Comparator<SearchBookHolder>()
        {
            public int compare(SearchBookHolder lhs, SearchBookHolder rhs)
            {
                int lh = lhs.name == null?-1:lhs.name.indexOf(keyword);
                int lqp = lhs.charText == null?-1:lhs.charText.indexOf(keyword.toUpperCase());
                int lzz = lhs.elseText== null?-1:lhs.elseText.indexOf(keyword);
                // Switches to the other position when the current one is -1, or when the other is
                // found and smaller; the two steps together keep the smallest non-negative index.
                if(lh == -1 || (lqp != -1 && lh > lqp)) lh = lqp;
                if(lh == -1 || (lzz != -1 && lh > lzz)) lh = lzz;
                int rh = rhs.name == null?-1:rhs.name.indexOf(keyword);
                int rqp = rhs.charText == null?-1:rhs.charText.indexOf(keyword.toUpperCase());
                int rzz = rhs.elseText== null?-1:rhs.elseText.indexOf(keyword);
                if(rh == -1 || (rqp != -1 && rh > rqp)) rh = rqp;
                if(rh == -1 || (rzz != -1 && rh > rzz)) rh = rzz;
                return lh-rh;
            }
        });
        result = books;
        return result;
    }

    /** 获取结果 */
    public synchronized ArrayList<SearchBookHolder> getSearchResults()
    {
        return this.searchResults;
    }

    /** 删除数据 */
    public synchronized void removeBook(String bookId)
    {
        // A null list counts as empty. Only the first book whose bookPath equals the id is
        // removed, and returning right away keeps the old size from being used after the removal.
        int size = this.searchResults == null ? 0 : this.searchResults.size();
        for (int i = 0; i < size; i++)
        {
            if ((this.searchResults.get(i).bookPath.equals(bookId)))
            {
                this.searchResults.remove(i);
                return;
            }
        }
    }

    /** 更新书架上书籍的全拼 */
    public synchronized void updateBookPinyin(boolean flag)
    {
        // Scans non-hidden books and, for each one with empty ext_txt3, reloads the full BookItem
        // by _id and has the adapter write its full pinyin unless mPinYinAll is already set.
        String strWhere = "shelfhide<>1";
        String[] strWhereArgs = null;
        Cursor cursor = DBAdapter.getInstance().queryBooks(strWhere, null, strWhereArgs);
        try
        {
            if (cursor != null && cursor.getCount() > 0)
            {
                int itemTxt3 = -1;
                int bookID = -1;
                while (cursor.moveToNext())
                {
                    if (itemTxt3 == -1)
                    {
                        itemTxt3 = cursor.getColumnIndex("ext_txt3");
                    }

                    if (TextUtils.isEmpty(cursor.getString(itemTxt3)))
                    {
                        if (bookID == -1)
                        {
                            bookID = cursor.getColumnIndex("_id");
                        }

                        int bookId = cursor.getInt(bookID);
                        BookItem mBook = DBAdapter.getInstance().queryBook(bookId);
                        if (!TextUtils.isEmpty(mBook.mPinYinAll))
                        {
                            continue;
                        }
                        DBAdapter.getInstance().updateBookQuanPin(mBook);
                    }
                }

            }
            // Bit 16 is recorded only when the caller passes true, with the same OR as the folder
            // bit; an exception skips it as well.
            if (flag)
            {
                int shelf = SPHelperTemp.getInstance().getInt(BookSHUtil.QUANPIN_UPDATE_FLAGS, 0);
                SPHelperTemp.getInstance().setInt(BookSHUtil.QUANPIN_UPDATE_FLAGS, shelf | 16);
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /** 清理缓存 */
    public synchronized void clearResults()
    {
        // removeBook treats a null list as empty, and the next queryBooks creates a new list.
        this.searchResults = null;
    }
}
