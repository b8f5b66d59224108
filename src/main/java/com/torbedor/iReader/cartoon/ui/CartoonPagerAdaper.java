/*
 * Serves chapter pages to a ViewPager from one list that a head placeholder (chapterId
 * Integer.MIN_VALUE) and a tail placeholder (Integer.MAX_VALUE) can frame. resetPlaceholders seeds
 * the list with just those two, and appendData and prependData insert real chapters inside them;
 * both do nothing on an empty list, so resetPlaceholders or setData must come first.
 * instantiateItem reuses views that destroyItem pushed onto recycledViews, binds real chapters and
 * asks pageTracker to load them, while placeholder views only get a chapter id just beyond the
 * loaded range. Each view's tag holds its chapter, which reloadPageAt reads.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonBookInfo;
import aa.BookOpener;
import aa.BookSession;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cartoon.PageDataSource;

import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class CartoonPagerAdaper extends PagerAdapter implements PageDataSource {
    public Context context;
    public List<CartoonBookInfo.CartoonChapter> pages;
    /**
     * Views removed by destroyItem; push and poll both work at the head, so the last view removed
     * is the first reused.
     */
    public LinkedList<View> recycledViews = new LinkedList<>();
    public BookSession pageTracker;
    public CartoonBookInfo.CartoonChapter headPlaceholder, tailPlaceholder;
    public CartoonPageView.ReloadListener reloadListener;
    /**
     * Only views created after setObserver is called are registered with it, since registration
     * happens once, at creation.
     */
    public Observable observer;

    public CartoonPagerAdaper(Context context, BookSession tracker, CartoonPageView.ReloadListener reloadListener) {
        this.context = context;
        this.reloadListener = reloadListener;
        pageTracker = tracker;
        pages = new ArrayList<>();
        headPlaceholder = new CartoonBookInfo.CartoonChapter(null);
        headPlaceholder.chapterId = Integer.MIN_VALUE;
        tailPlaceholder = new CartoonBookInfo.CartoonChapter(null);
        tailPlaceholder.chapterId = Integer.MAX_VALUE;
    }

    public void setObserver(Observable observer) {
        this.observer = observer;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public int getLastChapterId() {
        // Skips a trailing tail placeholder and returns the bookId of the page before it, or -1
        // when that page is a placeholder or has no book. Example: with only [head, tail] the page
        // looked at is the head, so the result is -1.
        if (pages == null || pages.size() <= 0) return -1;
        CartoonBookInfo.CartoonChapter page = pages.get(pages.size() - 1);
        if (page.chapterId == Integer.MAX_VALUE && pages.size() > 1) {
            page = pages.get(pages.size() - 2);
        }
        if (page.chapterId == Integer.MIN_VALUE || page.chapterId == Integer.MAX_VALUE) return -1;
        if (page.book == null) return -1;
        return page.book.bookId;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = ((View) object);
        container.removeView(view);
        recycledViews.push(view);
    }

    @Override
    public CartoonBookInfo.CartoonChapter get(int position) {
        int size = getSize();
        if (position < 0 || position >= size) return null;
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getSize() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public List<CartoonBookInfo.CartoonChapter> getData() {
        return pages;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A recycled view keeps the reload listener and observer it got when made, so only new
        // views are set up.
        CartoonPageView pageView = (CartoonPageView) recycledViews.poll();
        if (pageView == null) {
            pageView = new CartoonPageView(context);
            pageView.setReloadListener(reloadListener);
            if (observer != null) observer.addObserver(pageView);
        }
        CartoonBookInfo.CartoonChapter page = pages.get(position);
        pageView.setTag(R.id.tag_key, page);
        if (page.chapterId == Integer.MIN_VALUE) {
            // Example: with only the two placeholders getFirstChapterId is -1, so the head view
            // gets -2, and getLastChapterId is -1, so the tail view gets 0.
            pageView.setChapterId(getFirstChapterId() - 1);
            container.addView(pageView);
        } else if (page.chapterId == Integer.MAX_VALUE) {
            pageView.setChapterId(getLastChapterId() + 1);
            container.addView(pageView);
        } else {
            pageView.bindPage(page);
            container.addView(pageView);
            // Only real chapters are requested from pageTracker; placeholder pages are not.
            pageTracker.requestPage(page, 11);
        }
        return pageView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * remove the headPlaceholder
     */
    @Override
    public void removeHeadPlaceholder() {
        if (pages == null || pages.size() <= 0) return;
        if (pages.get(0).chapterId == Integer.MIN_VALUE) {
            pages.remove(0);
        }
    }

    /**
     * remove the tailPlaceholder
     */
    @Override
    public void removeTailPlaceholder() {
        if (pages == null || pages.size() <= 0) return;
        if (pages.get(pages.size() - 1).chapterId == Integer.MAX_VALUE) {
            pages.remove(pages.size() - 1);
        }
    }

    @Override
    public void resetPlaceholders() {
        if (pages == null) {
            pages = new ArrayList<>();
        }
        pages.clear();
        pages.add(headPlaceholder);
        pages.add(tailPlaceholder);
    }

    /**
     * Keeps any view whose position is still inside the list and drops the rest, so views past a
     * shrunken end are destroyed.
     */
    public int checkPosition(int position, Object object) {
        int count = getCount();
        if (position >= 0 && position < count)
            return PagerAdapter.POSITION_UNCHANGED;
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Rebinds a view that was showing a placeholder, as judged by BookOpener.isSentinelPage on its
     * tag, to the chapter now at its position. The last index is excluded from rebinding, as is an
     * entry without a book. The result is true only when the old page was the tail placeholder,
     * whether or not a rebind happened.
     */
    public boolean reloadPageAt(int position, Object object) {
        if (object == null) return false;
        CartoonPageView pageView = (CartoonPageView) object;
        CartoonBookInfo.CartoonChapter page = (CartoonBookInfo.CartoonChapter) pageView.getTag(R.id.tag_key);
        if (!BookOpener.isSentinelPage(page)) return false;
        int count = getCount();
        if (position >= 0 && position < count - 1) {
            CartoonBookInfo.CartoonChapter newPage = pages.get(position);
            if (newPage != null && newPage.book != null) {
                pageView.bindPage(newPage);
                pageView.setTag(R.id.tag_key, newPage);
                pageTracker.requestPage(newPage, 11);
            }
        }
        // 原页面为尾部占位页时返回true
        if (page != null && page.chapterId == Integer.MAX_VALUE) {
            return true;
        }
        return false;
    }

    /**
     * clear pages
     **/
    @Override
    public void clear() {
        if (pages != null && pages.size() > 0) {
            pages.clear();
        }
    }

    @Override
    public int getFirstChapterId() {
        if (pages == null || pages.size() <= 0) return -1;
        CartoonBookInfo.CartoonChapter page = pages.get(0);
        if (page.chapterId == Integer.MIN_VALUE && pages.size() > 1) {
            page = pages.get(1);
        }
        if (page.chapterId == Integer.MIN_VALUE || page.chapterId == Integer.MAX_VALUE) return -1;
        if (page.book == null) return -1;
        return page.book.bookId;
    }

    @Override
    public int findPositionOf(int progress, int type) {
        if (pages == null || pages.size() <= 0) return -1;
        for (int i = 0; i < pages.size(); i++) {
            CartoonBookInfo.CartoonChapter page = pages.get(i);
            if (page.chapterId == type && page.book != null && page.book.bookId == progress) {
                return i;
            }
        }
        return -1;
    }

    /**
     * append pages, keeping the tailPlaceholder last
     */
    @Override
    public void appendData(List<CartoonBookInfo.CartoonChapter> page) {
        // Example: [head, A, tail] plus [B, C] becomes [head, A, B, C, tail]; once the tail is
        // removed, new pages go at the very end.
        if (page == null || pages == null || pages.size() <= 0) return;
        if (pages.get(pages.size() - 1).chapterId == Integer.MAX_VALUE) {
            pages.addAll(pages.size() - 1, page);
        } else {
            pages.addAll(page);
        }
    }

    /**
     * prepend pages, keeping the headPlaceholder first
     */
    @Override
    public void prependData(List<CartoonBookInfo.CartoonChapter> page) {
        if (page == null || pages == null || pages.size() <= 0) return;
        if (pages.get(0).chapterId == Integer.MIN_VALUE) {
            // Example: [head, B, tail] plus [A] becomes [head, A, B, tail].
            pages.addAll(1, page);
        } else {
            pages.addAll(0, page);
        }
    }

    @Override
    public void setData(List<CartoonBookInfo.CartoonChapter> page) {
        if (page == null) return;
        // Adopts the given list object itself, so later appends and removals act on the caller's
        // list, and getData returns that same list.
        pages = page;
    }
}
