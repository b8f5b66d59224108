/*
 * Runnable posted by WelfarePageFragment.showItems. If the page still exists, it calls
 * showNetworkError, sets the root background color and hands the items to the list adapter.
 */
package app.welfare;

import com.torbedor.read.R;

import java.util.List;

class ListUpdater implements Runnable {
    final WelfarePageFragment owner;
    final List items;

    ListUpdater(WelfarePageFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // The check runs before getActivity is used for the color lookup, so nothing is touched
        // after the page is destroyed.
        if (owner.isPageDestroyed())
            return;
        owner.showNetworkError();
        owner.rootView.setBackgroundColor(owner.getActivity().getResources().getColor(R.color.md_text_color));
        owner.mAdapter.setItems(items);

    }
}
