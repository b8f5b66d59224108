/*
 * Dispatches taps on the shelf top bar, dropping any tap that checkClickInterval rejects. In edit
 * or drag mode, search and sort taps only leave edit mode, unless a folder is shown; outside edit
 * mode they open search or the sort menu. The add button pops up the import menu handled by
 * ShelfImportMenuListener. The welfare button logs an event and starts the welfare screen.
 */
package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.welfare.ActivityUserWelfare;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import app.shelf.ShelfView;

import java.util.HashMap;

/**
 * Menu / Search button click listener for the shelf top toolbar.
 * Handles leftButton (edit-mode cancel), searchButton, sortButton,
 * addButton (import menu), and welfareButton.
 */
class ShelfMenuListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    ShelfMenuListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A true result from checkClickInterval ends the tap before any button is compared.
        if (fragment.checkClickInterval(-1L)) {
            return;
        }

        if (v == fragment.leftButton) {
            // 退出编辑模式
            if (fragment.isAnyFolderShown()) {
                return;
            }

            // The left button ends edit mode only from Edit_Normal; in drag mode it does nothing.
            if (fragment.editState == ShelfView.EditMode.Edit_Normal) {
                if (fragment.isAnyFolderShown()) {
                    return;
                }

                fragment.finishEditMode(null, false);
            }

        } else if (v == fragment.searchButton) {
            // 搜索
            SPHelperTemp.getInstance().setBoolean("book_shelf_search", true);
            // The search flag is written and the tap is logged before the mode check, so both
            // happen even when the tap only leaves edit mode.
            BEvent.umEvent("tabbar_operation", UmengParams.buildParams("operation", "click_search"));
            if (fragment.editState == ShelfView.EditMode.Edit_Normal || fragment.editState == ShelfView.EditMode.Eidt_Drag) {
                if (fragment.isAnyFolderShown()) {
                    return;
                }

                fragment.finishEditMode(null, false);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("pos", "book_shelf");
                BEvent.event("search", map);
                PluginFactory.showSearch(fragment.getActivity());
                BEvent.gaEvent("ActivityBookShelf", "button_press", "search", null);
            }

        } else if (v == fragment.sortButton) {
            // 处理排序
            if (fragment.editState == ShelfView.EditMode.Edit_Normal || fragment.editState == ShelfView.EditMode.Eidt_Drag) {
                if (fragment.isAnyFolderShown()) {
                    return;
                }

                fragment.finishEditMode(null, false);
            } else {
                fragment.showSortMenu();
            }
        } else if (v == fragment.addButton) {
            // A new popup and a new item listener are created on every tap, and the tapped view is
            // passed to show.
            ZYMenuPopWindow menuPopWindow = new ZYMenuPopWindow(fragment.getActivity(), IMenu.initMenuAdd());
            menuPopWindow.setOnItemClick(new ShelfImportMenuListener(this));
            menuPopWindow.show(v);
        } else if (v == fragment.welfareButton) {
            BEvent.umEvent("activity_operation",
                    UmengParams.buildParams("operation", "click_shelf_welfare"));
            ActivityUserWelfare.start(fragment.getContext(), 0);
        }
    }

}
