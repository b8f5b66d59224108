/*
 * Applies an edited note to a highlight. The open book's copy is updated first, then the
 * highlight's remark field, then its database row. After that the note list is redrawn and message
 * 300 is posted.
 */
package app.chapterlist;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Share.IShareEdit;
import com.torbedor.iReader.app.APP;

class NoteEditListener
implements IShareEdit
{
final ReadNoteCatalogWindow owner;
final BookHighLight highLight;

NoteEditListener(final ReadNoteCatalogWindow owner, final BookHighLight highLight) {
this.owner = owner;
this.highLight = highLight;
}

@Override
public void onEdit(final String note, final String style) {
this.owner.book.updateHighlightRemark(this.highLight, note);
this.highLight.remark = note;
DBAdapter.getInstance().updateHighLight(this.highLight);
this.owner.noteAdapter.notifyDataSetChanged();
APP.sendEmptyMessage(300);
}
}
