/*
 * Supplies chapter page views to a list or grid, with the loaded chapters held between a head and
 * a tail placeholder page. clearChapters resets the list to just the two placeholders. After that,
 * setChapters inserts chapters after the head and addChapters inserts them before the tail.
 * refreshChapters and selectAll drop the head and the tail. getView binds each position to a
 * CartoonPageView, sizes it, and asks the CartoonBookCache to cache that chapter's page. Each
 * newly created view is added as an observer of the Observable given to setObserver.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonBookCache;
import com.torbedor.iReader.cartoon.CartoonBookInfo.CartoonChapter;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonPageView.ReloadListener;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CartoonGridAdapter extends BaseAdapter implements ChapterPageController
{
    private Context context;
    private List<CartoonChapter> items;
    // placeholder pages shown before the first and after the last loaded chapter
    private CartoonChapter headItem, tailItem;
    private CartoonBookCache pageLoader;
    private Observable observer;
    private ReloadListener reloadListener;

    /**
     * Only views created after this call are registered, so set it before the first getView.
     */
    public void setObserver(Observable o)
    {
        observer = o;
    }

    /**
     * The placeholders are recognised everywhere by chapterId Integer.MIN_VALUE (head) and
     * Integer.MAX_VALUE (tail). The list starts empty, so setChapters and addChapters do nothing
     * until clearChapters has run.
     */
    public CartoonGridAdapter(Context ctx, CartoonBookCache loader, ReloadListener listener)
    {
        context = ctx;
        pageLoader = loader;
        reloadListener = listener;

        items = new ArrayList<CartoonChapter>();
        headItem = new CartoonChapter(null);
        headItem.chapterId = Integer.MIN_VALUE;
        tailItem = new CartoonChapter(null);
        tailItem.chapterId = Integer.MAX_VALUE;
    }

    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position)
    {
        if (position < 0 || position >= getCount())
        {
            return null;
        }
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CartoonPageView pageView = null;
        // A recycled convertView keeps the padding, listener and observer registration it got on
        // creation, so these are set only for a new view.
        if (convertView == null)
        {
            pageView = new CartoonPageView(context);
            pageView.setPadding(0, Util.dipToPixel2(context, 2), 0, Util.dipToPixel2(context, 2));
            pageView.setReloadListener(reloadListener);
            pageView.setGestureEnable(false);

            if (observer != null)
                observer.addObserver(pageView);
        }
        else
            pageView = (CartoonPageView) convertView;

        // Out-of-range positions are clamped to the first or last item.
        if (position < 0)
            position = 0;
        else if (position >= items.size())
            position = items.size() - 1;
        CartoonChapter chapter = items.get(position);

        ViewGroup.LayoutParams params = pageView.getLayoutParams();
        if (params == null)
        {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pageView.setLayoutParams(params);
        }

        pageView.setTag(R.id.tag_key, chapter);
        // The head placeholder fills the screen and is labelled one below the book id returned by
        // getChapterCount. With no real chapter that id is -1, so the label is -2.
        if (chapter.chapterId == Integer.MIN_VALUE)
        {
            pageView.setChapterIndex(getChapterCount() - 1);
            params.width = DeviceInfor.DisplayWidth(context);
            params.height = DeviceInfor.DisplayHeight(context);
            return pageView;
        }
        else if (chapter.chapterId == Integer.MAX_VALUE)
        {
            pageView.setChapterIndex(getSelectedCount() + 1);
            params.width = DeviceInfor.DisplayWidth(context);
            params.height = DeviceInfor.DisplayHeight(context);
            return pageView;
        }

        // For a real chapter, the view's width and height come from the chapter's chapterIndex and
        // pageSize fields.
        params.width = chapter.chapterIndex;
        params.height = chapter.pageSize;

        pageView.setChapter(chapter);
        pageLoader.cachePage(chapter, 11);

        return pageView;
    }

    @Override
    public void refreshChapters()
    {
        // This removes the head placeholder only if it is still first, so nothing is shown before
        // the first chapter any more.
        if (items != null && items.size() > 0)
        {
            CartoonChapter chapter = items.get(0);
            if (chapter.chapterId == Integer.MIN_VALUE)
                items.remove(0);
        }
    }

    @Override
    public void selectAll()
    {
        // This removes the tail placeholder only if it is still last.
        if (items != null && items.size() > 0)
        {
            int index = items.size() - 1;
            CartoonChapter chapter = items.get(index);
            if (chapter.chapterId == Integer.MAX_VALUE)
                items.remove(index);
        }
    }

    @Override
    public void setChapters(List<CartoonChapter> listChapter)
    {
        // Nothing is added while the list is empty, which is the case before clearChapters and
        // after notifyChanged.
        if (listChapter == null || items == null || items.size() <= 0)
            return;

        // This inserts right after the head. For example, [head, tail] with [a, b] becomes [head,
        // a, b, tail]. A later setChapters with [z] gives [head, z, a, b, tail].
        if (items.get(0).chapterId == Integer.MIN_VALUE)
            items.addAll(1, listChapter);
        else
            items.addAll(0, listChapter);
    }

    @Override
    public void addChapters(List<CartoonChapter> listChapter)
    {
        if (listChapter == null || items == null || items.size() <= 0)
            return;

        int index = items.size() - 1;
        // This inserts right before the tail. For example, [head, a, b, tail] with [c] becomes
        // [head, a, b, c, tail].
        if (items.get(index).chapterId == Integer.MAX_VALUE)
            items.addAll(index, listChapter);
        else
            items.addAll(listChapter);
    }

    @Override
    public void notifyChanged()
    {
        // This empties the list, placeholders included, so clearChapters must run again before
        // chapters can be added.
        if (items != null && items.size() > 0)
            items.clear();
    }

    @Override
    public List<CartoonChapter> getChapters()
    {
        return items;
    }

    @Override
    public CartoonChapter getChapterAt(int position)
    {
        // The bound is the full list size, so placeholder positions return the placeholder items
        // themselves.
        int count = getCurrentIndex();
        if (position < 0 || position >= count)
            return null;

        return items.get(position);
    }

    @Override
    public int getCurrentIndex()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChapterCount()
    {
        // Returns the bookId of the first real item, looking past a leading head placeholder. With
        // [head, a, b, tail] this is a.book.bookId. It returns -1 for an empty list, a list of
        // only placeholders, or a first item without a book.
        if (items != null && items.size() > 0)
        {
            CartoonChapter chapter = items.get(0);
            if (chapter.chapterId == Integer.MIN_VALUE && items.size() > 1)
                chapter = items.get(1);
            if (chapter.chapterId != Integer.MIN_VALUE && chapter.chapterId != Integer.MAX_VALUE && chapter.book != null)
                return chapter.book.bookId;
        }
        return -1;
    }

    @Override
    public int getSelectedCount()
    {
        // Mirrors getChapterCount from the end: it looks past a trailing tail placeholder and
        // returns the bookId of the last real item, or -1.
        if (items != null && items.size() > 0)
        {
            CartoonChapter chapter = items.get(items.size() - 1);
            if (chapter.chapterId == Integer.MAX_VALUE && items.size() > 1)
                chapter = items.get(items.size() - 2);
            if (chapter.chapterId != Integer.MIN_VALUE && chapter.chapterId != Integer.MAX_VALUE && chapter.book != null)
                return chapter.book.bookId;
        }
        return -1;
    }

    @Override
    public int findChapterIndex(int bookId, int chapterId)
    {
        if (items != null && items.size() > 0)
        {
            int count = items.size();
            CartoonChapter chapter;
            // A linear scan that returns the first index whose chapterId and book id both match.
            // Items with a null book never match.
            for (int i = 0; i < count; i++)
            {
                chapter = items.get(i);
                if (chapter.chapterId == chapterId && chapter.book != null && chapter.book.bookId == bookId)
                    return i;
            }
        }
        return -1;
    }

    @Override
    public void removeChapters(List<CartoonChapter> listChapter)
    {
        if (listChapter == null) return;
        // The given list becomes the backing list itself, so later changes here also change the
        // caller's list. A null argument is ignored.
        this.items = listChapter;
    }

    @Override
    public void clearChapters()
    {
        // Recreates the list if removeChapters left it null, then resets it to exactly [head,
        // tail].
        if (items == null)
            items = new ArrayList<CartoonChapter>();
        items.clear();
        items.add(headItem);
        items.add(tailItem);
    }
}
