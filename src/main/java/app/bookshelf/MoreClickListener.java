/*
 * Opens the new-folder dialog. The click is ignored while an animation or the folder-only view is
 * active, or once the fragment has no activity.
 */
package app.bookshelf;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    MoreClickListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onClick(View view) {
        FragmentActivity activity = this.owner.getActivity();


        if ((this.owner.isAnimating) || (this.owner.isFolderOnlyShown) || (activity == null)) {
            return;
        }

        this.owner.showNewFolderDialog(activity);
    }
}
