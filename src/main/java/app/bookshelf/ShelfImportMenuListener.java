/*
 * Routes a pick in the shelf's add menu using the item id passed as the action argument. One id
 * logs events and shows the Wi-Fi send window. The other id logs events, opens local import and
 * applies a push-left transition. Any other id is ignored.
 */
package app.bookshelf;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Menu item click listener for the "Add" import menu on the shelf toolbar.
 * Handles Wi-Fi import ({@code 2131624745}) and local import ({@code 2131624708}).
 */
class ShelfImportMenuListener implements AdapterView.OnItemClickListener {

    final ShelfMenuListener menuListener;

    ShelfImportMenuListener(ShelfMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long action) {
        if (action == 2131624745) {
            // WIFI传书
            BEvent.event("wifi_send", "plus");
            BEvent.gaEvent("ActivityBookShelf", "button_press", "import_wifi_book", null);
            menuListener.fragment.showWifiSend();
            // The return keeps the Wi-Fi branch from also reaching the local-import check.
            return;
        }

        if (action == 2131624708) {
            // 本地导入
            BEvent.event("plus", 1);
            menuListener.fragment.openLocalBook();
            Util.overridePendingTransition(menuListener.fragment.getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            BEvent.gaEvent("ActivityBookShelf", "button_press", "import_local_book", null);
        }
    }

}
