/*
 * Handles the note menu for one highlight by item id: it opens the note editor, deletes only this
 * item, or asks to confirm deleting all notes. The first two also log event "uc0102" with set
 * values 1 and 2. Unmatched ids do nothing.
 */
package app.chapterlist;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.HashMap;

class NoteMenuClickListener
implements AdapterView.OnItemClickListener
{
final ReadNoteCatalogWindow owner;
final Activity activity;
final Object data;

NoteMenuClickListener(final ReadNoteCatalogWindow owner, final Activity activity, final Object data) {
this.owner = owner;
this.activity = activity;
this.data = data;
}

@Override
public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
if (id == 2131625427L) {
this.owner.showNoteEditor(this.activity, this.data);
final HashMap<String, String> map = new HashMap<String, String>();
map.put("set", "1");
BEvent.event("uc0102", map);
}
else if (id == 2131625426L) {
this.owner.deleteItem(this.data);
final HashMap<String, String> map2 = new HashMap<String, String>();
map2.put("set", "2");
BEvent.event("uc0102", map2);
}
else if (id == 2131625425L) {
this.owner.showConfirmDialog(this.data, APP.getString(R.string.tanks_tip_all_delete_note));
}
}
}
