/*
 * Shared row click listener of the volumes adapter. It forwards the clicked view to the adapter's
 * listener when one is set.
 */
package app.bookstore.category;

import android.view.View;

class VolumesItemClickListener implements View.OnClickListener {

    final BookVolumesFragment.VolumesAdapter mHolder;

    VolumesItemClickListener(BookVolumesFragment.VolumesAdapter holder) {
        mHolder = holder;
    }

    @Override
    public void onClick(View v) {
        if (mHolder.listener != null) {
            mHolder.listener.onItemClick(v);
        }
    }

}
