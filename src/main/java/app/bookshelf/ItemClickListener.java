/*
 * Handles a tap on a shelf grid item. It records an event with the selected count and the item's
 * class name, shows a processing dialog, and starts ClassifyRunnable on a new thread to move the
 * selected books into that class.
 */
package app.bookshelf;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.read.R;

import java.util.HashMap;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final BookShelfFragment owner;

    ItemClickListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.owner.isFolderOnlyShown) {
            return;
        }
        // isFolderOnlyShown blocks further taps until ScrollToTopTask clears it at the end of the
        // chain. isRefreshing is reset here, and ClassifyRunnable then sets it true itself.
        this.owner.isFolderOnlyShown = true;
        this.owner.isRefreshing = false;

        BookImageView imageView = (BookImageView) view;

        String className = imageView.getFolderName();
        this.owner.isAnimating = true;

        // Handed through ClassifyRunnable to showBadge; when it runs, it switches the fragment to
        // Normal edit mode.
        ShowEditModeTask editModeTask = new ShowEditModeTask(this);

        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("set", BookShelfSelector.getInstance().getSelectedCount() + "");
        properties.put("cag", className + "");
        BEvent.event("mu0202", properties);
        this.owner.showWaitDialog(APP.getString(R.string.bksh_dialog_processing));
        new Thread(new ClassifyRunnable(this, className, imageView, editModeTask)).start();
    }
}
