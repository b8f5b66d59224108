/*
 * Moves every selected book into the folder the user tapped, on the thread that ItemClickListener
 * starts. The tapped name picks the branch: the "all" class string sends books back to the fixed
 * class 书架, and any other name files them into that folder. Both branches write each book's new
 * class and order through DBAdapter and stop early once the fragment's isRefreshing flag is
 * cleared. Each then asks the fragment to refresh, prunes the former classes and posts a done task
 * to the fragment's handler. That task badges the tapped view with the number of books moved.
 */
package app.bookshelf;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.read.R;

import dialog.BookHolder;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

class ClassifyRunnable implements Runnable {
    final String folderName;
    final BookImageView view;
    final Runnable callback;
    final ItemClickListener owner;

    ClassifyRunnable(ItemClickListener owner, String folder, BookImageView view, Runnable callback) {
        this.owner = owner;
        this.folderName = folder;
        this.view = view;
        this.callback = callback;
    }

    public void run() {
        boolean isAllFolder = APP.getString(R.string.bksh_all_class).equals(this.folderName);
        int count;

        if (isAllFolder) {
            count = 0;

            LinkedHashMap bookMap = BookShelfSelector.getInstance().getSelectedMap();
            Iterator keys = bookMap.entrySet().iterator();

            // Orders count down from one below the value queryFirstOrder returns, one step per
            // book. If it returns 5, three books get 4, 3 and 2.
            int order = DBAdapter.getInstance().queryFirstOrder() - 1;

            LinkedList<String> prestoreFolders = new LinkedList<>();

            // Set just before the loop. Clearing it elsewhere, as DialogDismissHandler.onDismiss
            // does, stops the loop after the current book. The remaining books stay unmoved, and
            // count covers only the books already moved.
            this.owner.owner.isRefreshing = true;

            while ((keys.hasNext()) && (this.owner.owner.isRefreshing)) {
                Long key = (Long) ((Map.Entry) keys.next()).getKey();


                BookHolder holder = (BookHolder) bookMap.get(key);
                String preclass = DBAdapter.getInstance().queryShelfItemClassById(key);
                // Each former class is recorded only once, and system class names are skipped, so
                // the list handed to clearInvalidClass has no duplicates.
                if ((!DBAdapter.isSystemClassName(preclass)) && (!prestoreFolders.contains(preclass))) {
                    prestoreFolders.add(preclass);
                }

                DBAdapter.getInstance().updateBookClass(key, "书架");
                DBAdapter.getInstance().updateShelfItemAll(key, "书架", -1, order, 1);

                count++;
                order--;
            }
            // The refresh is requested before pruning, and it happens even when the loop was cut
            // short.
            this.owner.owner.postRefresh();

            DBAdapter.getInstance().clearInvalidClass(prestoreFolders);
            this.owner.owner.handler.post(new ClassifyDoneTask(this, count));
        } else {
            count = 0;

            LinkedHashMap bookMap = BookShelfSelector.getInstance().getSelectedMap();
            Iterator keys = bookMap.entrySet().iterator();

            // Here the countdown starts one below the target folder's own first order rather than
            // the shelf-wide one.
            int order = DBAdapter.getInstance().queryFirstInFolderOrder(this.folderName) - 1;

            LinkedList<String> prestoreFolders = new LinkedList<>();

            this.owner.owner.isRefreshing = true;

            while ((keys.hasNext()) && (this.owner.owner.isRefreshing)) {
                Long key = (Long) ((Map.Entry) keys.next()).getKey();

                BookHolder holder = (BookHolder) bookMap.get(key);
                String preclass = DBAdapter.getInstance().queryShelfItemClassById(key);
                // Unlike the all-books branch, system class names are kept here, so every former
                // class reaches clearInvalidClass.
                if (!prestoreFolders.contains(preclass)) {
                    prestoreFolders.add(preclass);
                }

                DBAdapter.getInstance().updateBookClass(key, this.folderName);
                DBAdapter.getInstance().updateShelfItemAll(key, this.folderName, order, -1, 3);

                count++;
                order--;
            }

            this.owner.owner.postRefresh();

            DBAdapter.getInstance().clearInvalidClass(prestoreFolders);

            // Runs only after all books have moved and the former classes are pruned.
            DBAdapter.getInstance().pushFolderToFirstOrder(this.folderName);
            // FolderDoneTask performs the same badge update as ClassifyDoneTask; only the task
            // type differs.
            this.owner.owner.handler.post(new FolderDoneTask(this, count));
        }
    }
}
