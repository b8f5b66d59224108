/*
 * Handles taps in the catalog list. A TreeAdapter row closes the window only when its entry is not
 * a directory, and a row of any other adapter always closes it. In both cases the tapped item,
 * adapter and position then go to the owner's listener if one is set.
 */
package app.chapterlist;

import android.view.View;
import android.widget.AdapterView;

import chm.ChapterEntry;

class ChapterClickListener
implements AdapterView.OnItemClickListener
{
final ReadNoteCatalogWindow owner;

ChapterClickListener(ReadNoteCatalogWindow owner) {
this.owner = owner;
}

@Override
public void onItemClick(AdapterView<?> parent,
View view,
int position,
long id)
{
if (this.owner.currentAdapter instanceof TreeAdapter) {
ChapterEntry entry = (ChapterEntry) this.owner.currentAdapter.getItem(position);
if (!entry.isDirectory()) {
this.owner.chapListWindow.close();
}
}
else {
this.owner.chapListWindow.close();
}
if (this.owner.listener != null) {
this.owner.listener
.onItemAction(
this.owner.currentAdapter.getItem(position),
this.owner.currentAdapter,
position);
}
}
}
