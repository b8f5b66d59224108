/*
 * Handles a bookmark menu by item id: one id deletes only this bookmark through the owner, another
 * opens the confirmation for deleting all bookmarks, and any other id is ignored.
 */
package app.chapterlist;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DeleteMarkClickListener
implements AdapterView.OnItemClickListener {
final ReadNoteCatalogWindow owner;
final Object data;

DeleteMarkClickListener(final ReadNoteCatalogWindow owner, final Object data) {
this.owner = owner;
this.data = data;
}

@Override
public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
if (id == 2131625299L) {
this.owner.deleteItem(this.data);
}
else if (id == 2131625298L) {
this.owner.showConfirmDialog(this.data, APP.getString(R.string.tanks_tip_all_delete_mark));
}
}
}
