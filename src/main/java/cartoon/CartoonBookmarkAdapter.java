/*
 * Supplies the rows of a cartoon book's bookmark list. setBookmarks swaps in a list of ReadState
 * entries and refreshes the view, and getView draws each entry as a chapter line and a page line.
 * Both numbers are parsed from the bookmark's summary through BookOpener.parseOpenPosition. When a
 * bookmark has no note, the title comes from the chapter's cached header, or else from a formatted
 * chapter number.
 */
package cartoon;

import aa.BookOpener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.read.R;

import download.CartoonHeadManager;

import java.util.List;

/**
 * 漫画书签列表适配器
 */
public class CartoonBookmarkAdapter extends BaseAdapter
{
    /**
     * Used only to build the path of a chapter's cached header when a bookmark has no note.
     */
    public String bookId;
    public List<ReadState> bookmarks;
    public Context context;

    public CartoonBookmarkAdapter(Context context, String bookId)
    {
        this.context = context;
        this.bookId = bookId;
    }

    public void setBookmarks(List<ReadState> mark)
    {
        this.bookmarks = mark;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list gives zero rows, so the adapter can be attached before setBookmarks is
        // called.
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @Override
    public Object getItem(int position)
    {
        if (position >= 0 && bookmarks != null && position < bookmarks.size()) return bookmarks
                .get(position);
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is the bookmark's endTime, not its position; out-of-range positions give 0.
        if (position >= 0 && bookmarks != null && position < bookmarks.size()) return bookmarks
                .get(position).endTime;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.cartoon_bookmark_item,
                    null);
            holder = new ViewHolder();
            holder.chapterText = (TextView) convertView
                    .findViewById(R.id.cartoon_bookmark_chap);
            holder.pageText = (TextView) convertView
                    .findViewById(R.id.cartoon_bookmark_page);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // There is no bounds check here; this relies on the list view asking only for positions
        // below getCount.
        ReadState bookmark = bookmarks.get(position);
        // infos[0] is used as the chapter number and infos[1] as the page number further down.
        int[] infos = BookOpener.parseOpenPosition(bookmark.summary);
        String title = bookmark.note;
        /**
         * 书签没有章节名时，从章节缓存读取，读取不到则显示章节序号
         */
        if (title == null || "".equals(title))
        {
            // The chapter number is turned into a string to locate that chapter's cached header
            // under this book's id.
            String smallfilePath = PATH.getCartoonZyhPath(bookId,
                    String.valueOf(infos[0]));
            CartoonBookInfo book = CartoonHeadManager.getInstance().getCartoonInfo(smallfilePath);
            if (book == null)
            {
                // With no cached header, the chapter number is put into the localized chapter
                // template, for example chapter 7 formats the template with 7.
                title = String.format(
                        APP.getString(R.string.cartoon_read_bookmark_chapter),
                        infos[0]);
            }
            else
            {
                // The title is read from the cached header's bookName field.
                title = book.bookName;
            }
        }

        holder.chapterText.setText(title);
        holder.pageText.setText(String.format(
                APP.getString(R.string.cartoon_read_bookmark_page), infos[1]));
        // The bookmark itself is tagged on the row under R.id.tag_key, separate from the
        // ViewHolder tag.
        convertView.setTag(R.id.tag_key, bookmark);
        return convertView;
    }

    public class ViewHolder
    {
        public TextView chapterText;
        public TextView pageText;
    }

}
