/*
 * Callback that receives a BookImageView together with an int type.
 */
package v9;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

public interface BookImageCallback {
    void onBookImage(BookImageView bookImageView, int type);
}
