/*
 * Supplies chapter page views to a ViewPager. Chapters are held between a head and a tail
 * placeholder page and managed by the same chapter-list methods as the grid adapter.
 * instantiateItem reuses views from a LIFO pool that destroyItem fills. It binds each view to its
 * chapter or placeholder and asks the CartoonBookCache to cache the page. refreshViewAt rebinds a
 * view still showing a placeholder once a real chapter has taken its position.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cartoon.CartoonBookCache;
import com.torbedor.iReader.cartoon.CartoonBookInfo.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonPageView.ReloadListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class CartoonPagerAdapter extends PagerAdapter implements ChapterPageController
{
    private Context context;
    private List<CartoonChapter> items;
    // placeholder pages shown before the first and after the last loaded chapter
    private CartoonChapter headItem, tailItem;
    private CartoonBookCache pageLoader;
    private Observable observer;
    private ReloadListener reloadListener;
    /**
     * destroyItem pushes and instantiateItem polls at the front of this pool, so the most recently
     * removed view is reused first.
     */
    private LinkedList<View> recycledViews = new LinkedList<View>();

    /**
     * Only views created after this call are added as observers.
     */
    public void setObserver(Observable o)
    {
        observer = o;
    }

    /**
     * chapterId Integer.MIN_VALUE marks the head placeholder and Integer.MAX_VALUE marks the tail.
     * The list starts empty, so clearChapters must run before chapters can be added.
     */
    public CartoonPagerAdapter(Context ctx, CartoonBookCache loader, ReloadListener listener)
    {
        context = ctx;
        reloadListener = listener;
        pageLoader = loader;

        items = new ArrayList<CartoonChapter>();
        headItem = new CartoonChapter(null);
        headItem.chapterId = Integer.MIN_VALUE;
        tailItem = new CartoonChapter(null);
        tailItem.chapterId = Integer.MAX_VALUE;
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        View view = (View) object;
        container.removeView(view);
        // The removed view is kept for reuse instead of being discarded.
        recycledViews.push(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        CartoonPageView pageView = (CartoonPageView) recycledViews.poll();
        // Only a newly created view gets the reload listener and the observer registration. A
        // pooled view already has them.
        if (pageView == null)
        {
            pageView = new CartoonPageView(context);
            pageView.setReloadListener(reloadListener);

            if (observer != null)
                observer.addObserver(pageView);
        }

        CartoonChapter chapter = items.get(position);

        pageView.setTag(R.id.tag_key, chapter);
        // The head placeholder is labelled one below the first real chapter's book id from
        // getChapterCount, or -2 when none exists.
        if (chapter.chapterId == Integer.MIN_VALUE)
        {
            pageView.setChapterIndex(getChapterCount() - 1);
            container.addView(pageView);
            return pageView;
        }
        else if (chapter.chapterId == Integer.MAX_VALUE)
        {
            pageView.setChapterIndex(getSelectedCount() + 1);
            container.addView(pageView);
            return pageView;
        }

        pageView.setChapter(chapter);
        container.addView(pageView);

        pageLoader.cachePage(chapter, 11);

        return pageView;
    }

    /**
     * Rebinds a view that CartoonUtil.isSentinelPage reports as a placeholder page. If pageIndex
     * is below count minus one and the chapter now at that index has a book, that chapter is
     * shown, tagged and cached. For example, after the head is removed from [head, a, tail], index
     * 0 now holds a, so the old head view becomes page a. The return value is true only when the
     * view was the tail placeholder, whether or not it was rebound.
     */
    public boolean refreshViewAt(int pageIndex, Object object)
    {
        if (object == null)
            return false;

        CartoonPageView page = (CartoonPageView) object;
        CartoonChapter item = (CartoonChapter) page.getTag(R.id.tag_key);
        if (CartoonUtil.isSentinelPage(item))
        {
            int count = getCount();
            // The last index is excluded, so the final position is never rebound here.
            if (pageIndex >= 0 && pageIndex < (count - 1))
            {
                CartoonChapter chapter = items.get(pageIndex);
                if (chapter != null && chapter.book != null)
                {
                    page.setChapter(chapter);
                    page.setTag(R.id.tag_key, chapter);
                    pageLoader.cachePage(chapter, 11);
                }
            }

            if (item != null && item.chapterId == Integer.MAX_VALUE)
                return true;
        }
        return false;
    }

    /**
     * Reports unchanged for any position inside the list and POSITION_NONE for anything outside
     * it.
     */
    public int getPositionState(int position, Object object)
    {
        if (position >= 0 && position < getCount())
            return PagerAdapter.POSITION_UNCHANGED;

        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void refreshChapters()
    {
        // This removes the head placeholder only if it is still first.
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

        // This inserts after the head, so [head, tail] with [a, b] becomes [head, a, b, tail].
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
        // This inserts before the tail, so [head, a, tail] with [b] becomes [head, a, b, tail].
        if (items.get(index).chapterId == Integer.MAX_VALUE)
            items.addAll(index, listChapter);
        else
            items.addAll(listChapter);
    }

    @Override
    public void notifyChanged()
    {
        // This empties the list, placeholders included, and does not notify the pager.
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
        // The bound is the full list size, so placeholder positions return the placeholders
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
        // Returns the bookId of the first real item, looking past a leading head placeholder. It
        // returns -1 when there is no such item or it has no book.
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
        // Returns the bookId of the last real item, looking past a trailing tail placeholder, or
        // -1.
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
        // The caller's list replaces the backing list itself rather than being copied. A null
        // argument is ignored.
        this.items = listChapter;
    }

    @Override
    public void clearChapters()
    {
        // Resets the list to exactly [head, tail], recreating it first if it is null.
        if (items == null)
            items = new ArrayList<CartoonChapter>();
        items.clear();
        items.add(headItem);
        items.add(tailItem);
    }
}
