/*
 * Applies a sort mode chosen from the popup opened by the option menu's left button, storing mode
 * 1, 2 or 3 and updating menuDialog's buttons. Unlike SortBookMenuListener, it logs no analytics
 * events.
 */
package shake;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

class SortMenuItemListener implements AdapterView.OnItemClickListener {
    final SortDialogClickListener owner;
    final ZYMenuPopWindow popWindow;

    SortMenuItemListener(SortDialogClickListener owner, ZYMenuPopWindow popWindow) {
        this.owner = owner;
        this.popWindow = popWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        popWindow.dismiss();
        // Re-enables the confirm button that showSortMenu disables when no mode is set, even when
        // the id matches no mode.
        owner.owner.menuDialog.getRightButton().setEnabled(true);
        if (id == R.string.settings_shake_sort_book_mode_color) {
            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
        } else if (id == R.string.settings_shake_sort_book_mode_type) {
            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
        } else if (id == R.string.settings_shake_sort_book_mode_time) {
            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
        }
        // The chosen string resource id doubles as the left button's text.
        owner.owner.menuDialog.getLeftButton().setText((int) id);
    }
}
