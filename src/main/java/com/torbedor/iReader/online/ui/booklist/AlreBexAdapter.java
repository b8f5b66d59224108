/*
 * Adapts the activity's bookList to a list view, giving one row per book with a cover, name,
 * author and an add or delete button. Each cover is first looked up in the bitmap cache at a path
 * built from the cover directory and the book name. On a miss the default cover is shown and a
 * network fetch starts, and its CoverImageListener2 swaps the real cover in later. Button
 * visibility reads the activity's state each time a row is bound, so notifyDataSetChanged after a
 * selection change refreshes the buttons.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

class AlreBexAdapter extends BaseAdapter {

    final ActivityBookListAddBook activity;

    AlreBexAdapter(ActivityBookListAddBook activity){
        this.activity = activity;
    }

    @Override public int getCount() {
        return activity.bookList.size();
    }

    /**
     * Returns null past the end of bookList instead of throwing; getView checks for that null and
     * returns the row without binding it.
     */
    @Override public Object getItem(int position) {

        if(position >= activity.bookList.size()){
            return null;
        }
        return activity.bookList.get(position);
    }

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        // A recycled row still holds the previous book's state, so every field set below must be
        // set again on each call.
        if (convertView == null) {
            LayoutInflater in = LayoutInflater.from(activity);
            view = in.inflate(R.layout.book_list__clound_book_item_view, parent, false);

        } else {
            view = convertView;
        }

        final CloudBooks.BookInfo2 book = (CloudBooks.BookInfo2) getItem(position);
        if (book == null)
            return view;
        View root = view.findViewById(R.id.book_list__clound_book_item_view__book_root);
        root.setVisibility(View.VISIBLE);
        final String name = PATH.getBookNameNoQuotation(book.bookName);
        ImageView iconView = (ImageView) view.findViewById(R.id.book_list__clound_book_item_view__book_icon);

        // Builds the cover cache key as cover dir + the name from getBookNameNoQuotation + ".jpg".
        // The same string is later compared with the loaded image's cacheKey.
        String path = PATH.getCoverDir() + name + ".jpg";
        VolleyLoader instance = VolleyLoader.getInstance();
        // The default cover's size fixes the width and height used both for the cache lookup and
        // for the network fetch.
        Bitmap defaultIcon = instance.get(activity, R.drawable.booklist_channel_cover);
        int icon_w = defaultIcon.getWidth();
        int icon_h = defaultIcon.getHeight();
        Bitmap coverBmp = VolleyLoader.getInstance().getCachedBitmap(path, icon_w, icon_h);
        CoverDrawable coverDrawable;
        // A recycled row already carries a CoverDrawable, which is reused with only its coverPath
        // changed. A fresh row gets a new one built around the default icon and the book's type.
        if (iconView.getDrawable() != null && iconView.getDrawable() instanceof CoverDrawable) {
            coverDrawable = (CoverDrawable) iconView.getDrawable();
        } else {
            coverDrawable = new CoverDrawable(activity, null, defaultIcon, null, book.type);
            iconView.setImageDrawable(coverDrawable);
        }
        // Setting coverPath before any fetch lets CoverImageListener2 drop a late response for a
        // book this row no longer shows, because it compares the response's cache key with this
        // path.
        coverDrawable.coverPath = path;

        // When isBitmapRecycled rejects the cached bitmap, it counts as a miss: the default cover
        // is shown and a fetch is started.
        if (BookListUtil.BitmapUtil.isBitmapRecycled(coverBmp)) {
            coverDrawable.showDefault(iconView);
            String bookId = book.bookId;
            // Without a book id no fetch is made, and the row keeps the default cover.
            if (!BookListUtil.StringUtils.isEmpty(bookId)) {
                String url = URL.appendURLParam("http://cps.books.example/cps/v1/getCoverPic?bookId=" + bookId);
                CoverImageListener2 l = new CoverImageListener2(this, coverDrawable, iconView);
                VolleyLoader.getInstance().get(url, coverDrawable.coverPath, l, icon_w, icon_h);
            }

        } else {
            coverDrawable.setCover(coverBmp);
            coverDrawable.invalidateSelf();
        }

        TextView nameView = (TextView) root.findViewById(R.id.book_list__clound_book_item_view__book_name);
        nameView.setText(name);

        TextView authorView = (TextView) root.findViewById(R.id.book_list__clound_book_item_view__author);
        authorView.setText(book.author);

        View addView = view.findViewById(R.id.book_list__clound_book_item_view__add);
        View deleteView = view.findViewById(R.id.book_list__clound_book_item_view__delete);

        // When clearCurrActivity() returns true, neither button is shown.
        if (activity.clearCurrActivity()) {

            addView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        } else {

            // The add button gets a framed transparent background whose frame darkens when
            // pressed. The delete button gets a single grey frame with no pressed state.
            RoundRectDrawable normalD = new RoundRectDrawable(Color.TRANSPARENT);
            normalD.setFrameColor(Color.rgb(0xE8, 0x55, 0x4D));
            normalD.setHasFrame(true);
            RoundRectDrawable pressedD = new RoundRectDrawable(Color.TRANSPARENT);
            pressedD.setFrameColor(Color.rgb(0xc2, 0x44, 0x3e));
            pressedD.setHasFrame(true);
            addView.setBackgroundDrawable(UiUtil.getPressedStatesDrawable(normalD, pressedD));

            RoundRectDrawable deleteD = new RoundRectDrawable(Color.TRANSPARENT);
            deleteD.setFrameColor(Color.rgb(0x99, 0x99, 0x99));
            deleteD.setHasFrame(true);
            deleteView.setBackgroundDrawable(deleteD);

            // Exactly one of add or delete is visible: delete when the book id is already selected
            // in the activity, add otherwise.
            if (activity.isBookSelected(book.bookId)) {

                addView.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
            } else {

                addView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
