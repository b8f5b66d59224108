/*
 * Callback for row actions, with or without the row view that triggered them.
 */
package app.chapterlist;

import android.view.View;

public interface OnItemActionListener {
   void onItemAction(Object data,BaseListAdapter adapter,int which);
   void onItemAction(View view,Object data,BaseListAdapter adapter,int which);
}
