/*
 * Holds the scrolling page list of the cartoon reader and serves it both as the list adapter and
 * as a PageDataSource. The list may start with a head placeholder and end with a tail placeholder,
 * which are marked by chapterId. appendData and prependData insert pages inside those markers, and
 * resetPlaceholders brings the list back to just the two markers. For real entries, the chapter is
 * read from book.bookId and the page from chapterId. getView binds each real page and asks the
 * BookSession loader for it, while placeholder rows take the full screen size.
 */
package cartoon;

import aa.BookSession;
import com.torbedor.iReader.cartoon.CartoonBookInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CartoonPageAdapter extends BaseAdapter implements PageDataSource
{
    /**
     * Each page view is added to this observable only when it is created, so setting it after rows
     * exist leaves those views unregistered.
     */
    public Observable observer;
    /**
     * The same two placeholder objects are put back on each resetPlaceholders call.
     */
    public CartoonBookInfo.CartoonChapter tailPlaceholder = null;
    public CartoonBookInfo.CartoonChapter headPlaceholder = null;
    public Context context;
    public CartoonPageView.ReloadListener reloadListener;
    public List<CartoonBookInfo.CartoonChapter> pages;
    public BookSession loader;

    public CartoonPageAdapter(Context context, BookSession loader, CartoonPageView.ReloadListener reloadListener)
    {
        this.context = context;
        this.loader = loader;
        this.reloadListener = reloadListener;
        pages = new ArrayList<>();
        // Placeholders have a null book, which is why the chapter lookups check book before
        // reading bookId.
        headPlaceholder = new CartoonBookInfo.CartoonChapter(null);
        headPlaceholder.chapterId = PageDataSource.HEAD_MARKER;
        tailPlaceholder = new CartoonBookInfo.CartoonChapter(null);
        tailPlaceholder.chapterId = PageDataSource.TAIL_MARKER;
    }

    public void setObserver(Observable observer)
    {
        this.observer = observer;
    }

    @Override
    public List<CartoonBookInfo.CartoonChapter> getData()
    {
        return pages;
    }

    @Override
    public void setData(List<CartoonBookInfo.CartoonChapter> data)
    {
        if (data == null)
        {
            return;
        }
        // A null list is ignored and the old pages stay; a non-null list is stored as given, not
        // copied.
        this.pages = data;
    }

    @Override
    public CartoonBookInfo.CartoonChapter get(int position)
    {
        if (position >= 0 && position < getSize())
        {
            return pages.get(position);
        }
        return null;
    }

    @Override
    public int findPositionOf(int chapterId, int pageIndex)
    {
        if (pages != null && pages.size() > 0)
        {
            CartoonBookInfo.CartoonChapter unit;
            // A linear scan that returns the first match. Example: findPositionOf(12, 3) finds the
            // entry whose book.bookId is 12 and whose chapterId is 3. Placeholders built here
            // never match, because their book is null.
            for (int i = 0, size = pages.size(); i < size; i++)
            {
                unit = pages.get(i);
                if (unit.chapterId == pageIndex
                        && unit.book != null
                        && unit.book.bookId == chapterId)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void removeHeadPlaceholder()
    {
        // The first entry is removed only when it is the head marker, so calling this twice
        // removes nothing more.
        if (pages != null && pages.size() > 0
                && pages.get(0).chapterId == HEAD_MARKER)
        {
            pages.remove(0);
        }
    }

    @Override
    public void removeTailPlaceholder()
    {
        if (pages != null && pages.size() > 0
                && pages.get(pages.size() - 1).chapterId == TAIL_MARKER)
        {
            pages.remove(pages.size() - 1);
        }
    }

    @Override
    public void appendData(List<CartoonBookInfo.CartoonChapter> more)
    {
        // An empty page list takes no data, so resetPlaceholders or setData must come first.
        if (more == null || pages == null || pages.size() <= 0)
        {
            return;
        }
        if (pages.get(pages.size() - 1).chapterId == TAIL_MARKER)
        {
            // Inserting before the tail keeps the marker last. Example: [HEAD, p1, TAIL] plus [p2,
            // p3] gives [HEAD, p1, p2, p3, TAIL].
            pages.addAll((pages.size() - 1), more);
        }
        else
        {
            pages.addAll(more);
        }
    }

    @Override
    public void prependData(List<CartoonBookInfo.CartoonChapter> more)
    {
        if (more == null || pages == null || pages.size() <= 0)
        {
            return;
        }
        if (pages.get(0).chapterId == HEAD_MARKER)
        {
            // Inserting at index 1 keeps the head marker first. Example: [HEAD, p5, TAIL] with
            // [p3, p4] prepended gives [HEAD, p3, p4, p5, TAIL].
            pages.addAll(1, more);
        }
        else
        {
            pages.addAll(0, more);
        }
    }

    @Override
    public void resetPlaceholders()
    {
        if (pages == null)
        {
            pages = new ArrayList<>();
        }
        // Both markers return even when the list held pages, so this is also how a reload begins.
        pages.clear();
        pages.add(headPlaceholder);
        pages.add(tailPlaceholder);
    }

    @Override
    public void clear()
    {
        // Unlike resetPlaceholders, this leaves no markers, so appendData and prependData do
        // nothing until the list is refilled.
        if (pages != null && pages.size() > 0)
        {
            pages.clear();
        }
    }

    @Override
    public int getCount()
    {
        return (pages == null ? 0 : pages.size());
    }

    @Override
    public int getFirstChapterId()
    {
        if (pages != null && pages.size() > 0)
        {
            CartoonBookInfo.CartoonChapter u = pages.get(0);
            // The head marker is skipped to reach the first real page. With only [HEAD, TAIL], the
            // next entry is the tail, so the result is -1.
            if (u.chapterId == HEAD_MARKER && pages.size() > 1)
            {
                u = pages.get(1);
            }
            if (u.chapterId != HEAD_MARKER && u.chapterId != TAIL_MARKER)
            {
                if (u.book != null)
                {
                    return u.book.bookId;
                }
            }
        }
        return -1;
    }


    @Override
    public int getLastChapterId()
    {
        if (pages != null && pages.size() > 0)
        {
            CartoonBookInfo.CartoonChapter u = pages.get(pages.size() - 1);
            // This mirrors getFirstChapterId from the end of the list, and returns -1 when there
            // is no real page or its book is null.
            if (u.chapterId == TAIL_MARKER && pages.size() > 1)
            {
                u = pages.get(pages.size() - 2);
            }
            if (u.chapterId != HEAD_MARKER && u.chapterId != TAIL_MARKER)
            {
                if (u.book != null)
                {
                    return u.book.bookId;
                }
            }
        }
        return -1;
    }

    @Override
    public Object getItem(int pos)
    {
        if (pos >= 0 && pos < getCount())
        {
            return pages.get(pos);
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // The position is used as the id, so ids shift whenever pages are prepended.
        return position;
    }

    @Override
    public int getSize()
    {
        return (pages == null ? 0 : pages.size());
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent)
    {
        CartoonPageView pageView;
        if (view == null)
        {
            pageView = new CartoonPageView(context);
            pageView.setPadding(0, Util.dipToPixel2(context, 2), 0, Util.dipToPixel2(context, 2));
            // The reload listener, padding and disabled gestures are set once per created view and
            // kept when the view is reused.
            pageView.setReloadListener(reloadListener);
            pageView.setGestureEnable(false);
            if (observer != null)
            {
                observer.addObserver(pageView);
            }
        }
        else
        {
            pageView = (CartoonPageView) view;
        }
        int actual = pos;
        // The position is clamped into the list, so an out-of-range request shows the nearest end
        // entry.
        if (actual < 0)
        {
            actual = 0;
        }
        else if (actual >= pages.size())
        {
            actual = pages.size() - 1;
        }
        CartoonBookInfo.CartoonChapter unit = pages.get(actual);
        ViewGroup.LayoutParams lp = pageView.getLayoutParams();
        // Layout params are created only once; later binds change the same object's width and
        // height.
        if (lp == null)
        {
            lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            pageView.setLayoutParams(lp);
        }
        pageView.setTag(R.id.tag_key, unit);
        if (unit.chapterId == PageDataSource.HEAD_MARKER)
        {
            // The head row gets the chapter before the loaded range, for example 11 when the first
            // loaded chapter is 12.
            pageView.setChapterId(getFirstChapterId() - 1);
            lp.width = DeviceInfor.DisplayWidth(context);
            lp.height = DeviceInfor.DisplayHeight(context);
        }
        else if (unit.chapterId == PageDataSource.TAIL_MARKER)
        {
            // The tail row gets the chapter after the loaded range, for example 21 when the last
            // loaded chapter is 20.
            pageView.setChapterId(getLastChapterId() + 1);
            lp.width = DeviceInfor.DisplayWidth(context);
            lp.height = DeviceInfor.DisplayHeight(context);
        }
        else
        {
            // A real page's row size comes from the entry's chapterIndex as width and pageSize as
            // height.
            lp.width = unit.chapterIndex;
            lp.height = unit.pageSize;
            pageView.bindPage(unit);
            // Every bind of a real page asks the loader for it again, so scrolling back
            // re-requests pages that were already shown.
            loader.requestPage(unit, 11);
        }
        return pageView;
    }
}
