/*
 * Callback for clicks and long clicks on ReadListAdapter rows, passing the item and its position.
 */
package readlist;

import android.view.View;

public interface ItemListener {

    public void onItemClick(View view, Object object, ReadListAdapter adapter, int position);
    public void onItemLongClick(Object object, ReadListAdapter adapter, int position);
}
