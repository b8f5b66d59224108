/*
 * Feeds a ViewPager with one book-detail page per holder, building each page from the holder's id.
 * Pages are kept in a map by position, so a later visit reloads the existing view with the book
 * instead of inflating a new one. Each page's dismiss callback is forwarded to the one listener
 * set on the adapter. Returning POSITION_NONE makes the pager rebuild every page whenever the data
 * set changes.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import dialog.BookHolder;

public class BookDetailPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<BookHolder> items;
    /**
     * Pages cached by position; entries stay after destroyItem removes their view, so the map
     * holds one layout for each position ever shown.
     */
    public HashMap<Integer, BookDetailFrameLayout> layouts;
    /**
     * Adapter-level listener; when it is null, dismisses from pages are dropped.
     */
    public DismissListener dismissListener;

    public static interface DismissListener {
        void onDismiss();
    }

    public BookDetailPagerAdapter(Context c, ArrayList<BookHolder> items) {
        this.items = items;
        context = c;
        layouts = new HashMap<Integer, BookDetailFrameLayout>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return items == null ? 0 : items.size();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        BookHolder item = items.get(position);
        BookDetailFrameLayout v = null;
        // A cached page is reloaded with the id now at this position, because it may still show an
        // earlier book.
        if (layouts.containsKey(position)) {
            v = layouts.get(position);
            v.loadBook(item.id);
        } else {
            v = new BookDetailFrameLayout(context, item.id);
            layouts.put(position, v);
        }
        v.setClickListener(detailDismissListener);

        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        return "";
    }

    /**
     * Bridges the frame's callback interface to the adapter's own, because the two interfaces are
     * separate types.
     */
    public BookDetailFrameLayout.DismissListener detailDismissListener = new BookDetailFrameLayout.DismissListener() {

        @Override
        public void onDismiss() {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }

        }
    };

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
