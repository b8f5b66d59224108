/*
 * Runs after the delete-all confirmation dialog. When the result is true, it deletes every
 * bookmark or every highlight of the book, depending on the type of the item the dialog was opened
 * for. It then empties the matching adapter and refreshes its empty view. Message 300 is posted
 * unless the result is false, in which case nothing happens.
 */
package app.chapterlist;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

class DeleteConfirmListener
implements ListenerDialogEvent
{
final ReadNoteCatalogWindow owner;
final Object data;

DeleteConfirmListener(final ReadNoteCatalogWindow owner, final Object data) {
this.owner = owner;
this.data = data;
}

@Override
public void onEvent(final int which, final Object result, final Object extra, final int msg) {
if (!(boolean)result) {
return;
}
if (this.data instanceof ReadState) {
final ReadState readState = (ReadState)this.data;
// shareAllBookmarks is called before the rows are deleted. The delete is keyed by this ReadState's
// endTime value.
this.owner.shareAllBookmarks();
DBAdapter.getInstance().deleteBookMarkByBookId(readState.endTime);
this.owner.bookmarkAdapter.clear();
this.owner.bookmarkAdapter.notifyDataSetChanged();
this.owner.updateEmptyView(this.owner.bookmarkAdapter, this.owner.bookmarkPager);
final HashMap<String, String> map = new HashMap<String, String>();
map.put("set", "3");
BEvent.event("uc0102", map);
// Event "uc0102" with set=3 marks a confirmed delete-all of bookmarks; the note menu sends set 1
// and 2 for edit and single delete.
APP.sendEmptyMessage(309);
}
else if (this.data instanceof BookHighLight) {
final BookHighLight bookHighLight = (BookHighLight)this.data;
this.owner.shareAllHighLights();
DBAdapter.getInstance().deleteHighLightByBookId(bookHighLight.bookId);
this.owner.book.reflow();
this.owner.noteAdapter.clear();
this.owner.noteAdapter.notifyDataSetChanged();
this.owner.updateEmptyView(this.owner.noteAdapter, this.owner.notePager);
}
APP.sendEmptyMessage(300);
}
}
