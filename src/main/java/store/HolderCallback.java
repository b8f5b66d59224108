/*
 * Callback invoked with a RecyclerView view holder to bind.
 */
package store;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderCallback {
    void onBind(RecyclerView.ViewHolder holder);
}
