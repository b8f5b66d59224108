/*
 * Click handler for one preview cell that passes the clicked view, the adapter's current preview
 * array and the cell's position to the fragment. The array is read at click time, so calling
 * setPreviews after binding changes what is passed.
 */
package store.ui;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final PreviewAdapter adapter;
    final int position;

    PreviewClickListener(PreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.showCartoonPreview(v, adapter.previews, position);
    }
}
