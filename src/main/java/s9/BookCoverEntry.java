/*
 * Plain holder pairing a cover Bitmap with the BookRef it belongs to; PaletteBookQueue stores one
 * per queued cover, and its worker reads both back through the getters.
 */
package s9;

import android.graphics.Bitmap;

import r9.BookRef;

public class BookCoverEntry {
    public Bitmap bitmap;
    public BookRef bookRef;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public BookRef getBookRef() {
        return this.bookRef;
    }

    public BookCoverEntry() {
    }

    public BookCoverEntry(Bitmap bitmap, BookRef bookRef) {
        this.bitmap = bitmap;
        this.bookRef = bookRef;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBookRef(BookRef bookRef) {
        this.bookRef = bookRef;
    }
}
