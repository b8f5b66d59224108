/*
 * Acts on the new-folder dialog result. For type 1 with a name not already in use, it inserts the
 * folder and moves every selected book into it. It then hands former non-system classes to
 * deleteFolderIfIsEmpty and returns the shelf to Normal edit mode with a callback that scrolls to
 * the top.
 */
package app.bookshelf;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.task.TaskMgr;

import app.shelf.ShelfView;

import dialog.BookHolder;
import listener.FolderNameCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class FolderCreateListener implements FolderNameCallback {
    final BookShelfFragment owner;

    FolderCreateListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onResult(int type, String name) {
        if (type == 1) {
            if (this.owner.isFolderNameExist(name)) {
                // A duplicate name does nothing at all: no folder is inserted and no book moves.
                return;
            }
            int firstPos = DBAdapter.getInstance().queryFirstOrder();

            // The folder takes one below the value queryFirstOrder returns, so a first order of 7
            // gives the folder 6.
            DBAdapter.getInstance().insertShelfItemFolder(name, firstPos - 1);

            // Books inside the new folder count up from 1000000 in selection order, so three books
            // get 1000000, 1000001 and 1000002.
            int order = 1000000;
            LinkedHashMap<Long, BookHolder> selectedMap = BookShelfSelector.getInstance().getSelectedMap();
            ArrayList<String> prestoreFolders = new ArrayList<>();

            for (Map.Entry<Long, BookHolder> entry : selectedMap.entrySet()) {
                Long key = entry.getKey();
                String preclass = DBAdapter.getInstance().queryShelfItemClassById(key);
                // System classes are skipped, and each former class is kept only once.
                if ((!DBAdapter.isSystemClassName(preclass)) && (!prestoreFolders.contains(preclass))) {
                    prestoreFolders.add(preclass);
                }
                DBAdapter.getInstance().updateBookClass(key, name);
                DBAdapter.getInstance().updateShelfItemAll(key, name, order, -1, 3);
                order++;
            }
            DBAdapter.getInstance().deleteFolderIfIsEmpty(prestoreFolders);

            this.owner.enterEditMode(ShelfView.EditMode.Normal, null, new EditModeCallback(this));

            TaskMgr.getInstance().addFeatureTask(2);
        }
    }
}
