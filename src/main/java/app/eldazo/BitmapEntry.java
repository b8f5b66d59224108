package app.eldazo;

import android.graphics.Bitmap;

import dialog.BookHolder;

/**
 * Pairs a cover bitmap with the shelf book it belongs to while it waits in PaletteColorExtractor's
 * queue.
 */
public class BitmapEntry {
    private Bitmap bitmap;
    private BookHolder data;

    public BitmapEntry(Bitmap bitmap, BookHolder data) {
        this.bitmap = bitmap;
        this.data = data;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public BookHolder getData() {
        return data;
    }
}
