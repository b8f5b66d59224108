/*
 * Handles the sort option menu (menuDialog). The right button closes it and acts on the selected
 * slide value, and the middle button just closes it. The left button opens the sort-mode popup
 * handled by SortMenuItemListener.
 */
package shake;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

class SortDialogClickListener implements View.OnClickListener {
    final SortBookShakeHandler owner;

    SortDialogClickListener(SortBookShakeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view == owner.menuDialog.getRightButton()) {
            owner.menuDialog.dismiss();
            // Value 1 starts the mode-based sort and value 2 the restore task, each after logging
            // an event; any other value only closes the menu.
            switch (owner.menuDialog.getSelectedValue()) {
                case 1:
                    BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_1", null);
                    owner.playSortAnimation();
                    break;

                case 2:
                    BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_2", null);
                    owner.playIdleAnimation();
                    break;

                default:
                    break;
            }
        } else if (view == owner.menuDialog.getMiddleButton()) {
            owner.menuDialog.dismiss();
        } else if (view == owner.menuDialog.getLeftButton()) {
            // Unlike the sort dialog's popup, opening this one logs no analytics event.
            ZYMenuPopWindow pop = new ZYMenuPopWindow(
                    new int[]{R.string.settings_shake_sort_book_mode_color,
                            R.string.settings_shake_sort_book_mode_type,
                            R.string.settings_shake_sort_book_mode_time});
            pop.setOnItemClick(new SortMenuItemListener(this, pop));
            pop.show(view);
        }
    }
}
