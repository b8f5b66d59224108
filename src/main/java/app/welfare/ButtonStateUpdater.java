/*
 * Runnable that switches the claimed gift-pack button to the got text with the gray corner
 * background.
 */
package app.welfare;

import com.torbedor.read.R;

class ButtonStateUpdater implements Runnable {
    final ButtonDrawCallback owner;

    ButtonStateUpdater(ButtonDrawCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Getting the drawable needs the activity, and getActivity returns null once the fragment
        // is detached, so the redraw is skipped then.
        if (owner.owner.owner.getActivity() == null) {
            return;
        }
        owner.owner.button.setText(R.string.got);
        owner.owner.button.setBackgroundDrawable(owner.owner.owner.getActivity().getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
    }
}
