/*
 * Contract for reading and setting bookshelf showing state, with an action name constant.
 */
package banner;

public interface BookshelfAccess{
    String bookshelfActivityName = "com.torbedor.iReader.ui.go_to_bookshelf";
    boolean canOpenBookshelf();
    boolean isShowingBookshelf();
    void setShowingBookshelf(boolean showingBookshelf);
}
