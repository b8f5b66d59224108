/*
 * Callback that receives an r9.DragResult together with a BookDragView.
 */
package v9;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

public interface BookDragCallback {
    void onDrag(r9.DragResult dragResult, BookDragView bookDragView);
}
