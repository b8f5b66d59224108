/*
 * Handles the sort dialog built in SortBookShakeHandler.showSortDialog. The right button closes it
 * and starts the sort, and the middle button just closes it. The left button opens a popup of the
 * three sort modes and leaves the dialog open.
 */
package shake;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

class SortBookClickListener implements View.OnClickListener {
    final SortBookShakeHandler owner;

    SortBookClickListener(SortBookShakeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view == owner.dialog.getRightButton()) {
            owner.dialog.dismiss();
            owner.playSortAnimation();
            return;
        }
        if (view == owner.dialog.getMiddleButton()) {
            owner.dialog.dismiss();
            return;
        }
        if (view == owner.dialog.getLeftButton()) {
            // The popup items are string resource ids; SortBookMenuListener maps the tapped id
            // back to a mode number and shows the same string on this button.
            ZYMenuPopWindow pop = new ZYMenuPopWindow(new int[]{
                    R.string.settings_shake_sort_book_mode_color,
                    R.string.settings_shake_sort_book_mode_type,
                    R.string.settings_shake_sort_book_mode_time});
            pop.setOnItemClick(new SortBookMenuListener(this, pop));
            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_show", null);
            pop.show(view);
        }
    }
}
