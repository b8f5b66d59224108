/*
 * Applies a sort mode chosen from the popup opened by the sort dialog's left button. It stores
 * mode 1, 2 or 3 in the general config, logs a matching analytics event, and updates the dialog's
 * buttons.
 */
package shake;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

class SortBookMenuListener implements AdapterView.OnItemClickListener {
    final SortBookClickListener owner;
    final ZYMenuPopWindow popWindow;

    SortBookMenuListener(SortBookClickListener owner, ZYMenuPopWindow popWindow) {
        this.owner = owner;
        this.popWindow = popWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        popWindow.dismiss();
        // Enables the confirm button, which showSortDialog disabled when no mode had been chosen
        // yet.
        owner.owner.dialog.getRightButton().setEnabled(true);
        // The item id is compared with the string resource ids the popup was built from, so the
        // popup must report each item's resource id as its id. An unmatched id changes no mode but
        // still enables confirm.
        if (id == R.string.settings_shake_sort_book_mode_color) {
            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_1", null);
        } else if (id == R.string.settings_shake_sort_book_mode_type) {
            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_2", null);
        } else if (id == R.string.settings_shake_sort_book_mode_time) {
            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_3", null);
        }
        // Shows the chosen mode's string on the left button; for example, the type string appears
        // after mode 2 is stored.
        owner.owner.dialog.getLeftButton().setText((int) id);
    }
}
