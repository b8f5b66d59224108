/*
 * Serves as the shared row click handler. It reads the position from the view's Integer tag and
 * forwards it to the adapter's OnItemClickListener. A missing or non-Integer tag throws inside the
 * try, and the click is ignored.
 */
package store.ui;

import android.view.View;

class ItemClickDispatcher implements View.OnClickListener {
    final CategoryAdapter owner;

    ItemClickDispatcher(CategoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int position;
        try {
            position = (Integer) view.getTag();
        } catch(Exception e) {
            return;
        }
        owner.itemClickListener.onItemClick(view, position);
    }
}
