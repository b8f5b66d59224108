/*
 * Toggles selection of every book in the currently open class. The button's own label decides the
 * direction: if it reads the select-all string, each row from queryShelfItemBooks is selected and
 * the label flips to cancel. Otherwise each row is unselected and the label flips back. Both paths
 * then update the folder view's selected-count badge and refresh the folder adapter.
 */
package app.bookshelf;

import android.database.Cursor;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookFolderAdapter;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import dialog.BookHolder;

class SelectAllClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    SelectAllClickListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onClick(View v) {
        // Clicks are ignored while a drag is in progress.
        if (this.owner.isDragging()) {
            return;
        }

        String btntext = this.owner.selectAllButton.getText().toString();

        Cursor cursor = DBAdapter.getInstance().queryShelfItemBooks(this.owner.currentClassName, null, null);

        int count;

        if (this.owner.getResources().getString(R.string.public_select_all).equals(btntext)) { // 全选
            count = 0;
            if (cursor != null) {
                // The badge count is the cursor's row count, taken before iterating, not a tally
                // of selects. A null cursor leaves it at 0.
                count = cursor.getCount();
                while (cursor.moveToNext()) {
                    int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                    // select takes a BookHolder, so each _id is looked up as one; unselect below
                    // needs only the id.
                    BookHolder item = DBAdapter.getInstance().queryBookWithHolder(_id);
                    BookShelfSelector.getInstance().select(item);
                }
            }

            BookImageView folderView = this.owner.bookShelfGrid.getFolderView(this.owner.currentClassName);
            if (folderView != null) {
                folderView.setFolderSelectedBookCounts(count);
                folderView.invalidate();
            }

            // Label and content description change together, so the next click takes the other
            // branch.
            this.owner.selectAllButton.setText(R.string.btn_cancel);
            Util.setContentDesc(this.owner.selectAllButton, "deselect_all_button");
        } else { // 取消全选
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                    BookShelfSelector.getInstance().unselect((long) _id);
                }
            }
            BookImageView folderView = this.owner.bookShelfGrid.getFolderView(this.owner.currentClassName);
            if (folderView != null) {
                // Deselecting resets the badge to 0 whether or not any rows were found.
                folderView.setFolderSelectedBookCounts(0);
                folderView.invalidate();
            }

            this.owner.selectAllButton.setText(R.string.public_select_all);
            Util.setContentDesc(this.owner.selectAllButton, "select_all_button");
        }

        // The cursor is closed on both paths after iteration.
        Util.close(cursor);

        // getFolderAdapter can return null, and the list refresh is skipped in that case.
        BookFolderAdapter folderAdapter = this.owner.getFolderAdapter();
        if (folderAdapter != null){
            folderAdapter.notifyDataSetChanged();
        }


    }
}
