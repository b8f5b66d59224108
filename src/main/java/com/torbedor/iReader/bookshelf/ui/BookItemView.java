/*
 * Wraps the inflated bookshelf_bookitem layout as a grid cell that exposes its cover image view
 * and remembers the column and row index it was placed at. Callers set and read those indexes, and
 * the two cover setters forward a bitmap or drawable to the cover view.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbedor.read.R;

public class BookItemView extends RelativeLayout {

    public BookCoverImageView bookCover;
    public int gridColumn = 0;

    public int gridRowIndex = 0;

    public BookItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookItemView(Context context) {
        super(context);
        // Only this constructor inflates the layout; views built through the other two
        // constructors leave bookCover null.
        initView();
    }

    private void initView() {
        // Attaching to this view (third argument true) makes the layout's root a child of this
        // RelativeLayout, so the findViewById below can locate the cover.
        LayoutInflater.from(getContext()).inflate(R.layout.bookshelf_bookitem, this, true);

        bookCover = (BookCoverImageView) findViewById(R.id.book_cover_id);
    }

    public ImageView getBookCoverImage() {
        return bookCover;
    }

    public int getGridColumn() {
        return gridColumn;
    }

    public int getGridRowIndex() {
        return gridRowIndex;
    }

    public void setBookCoverImage(Bitmap bm) {
        bookCover.setImageBitmap(bm);
    }

    public void setGridColumn(int i) {
        gridColumn = i;
    }

    public void setGridRowIndex(int i) {
        gridRowIndex = i;
    }

    public void setBookCoverImage(Drawable dw) {
        bookCover.setImageDrawable(dw);
    }
}
