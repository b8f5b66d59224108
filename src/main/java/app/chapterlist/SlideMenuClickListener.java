/*
 * Closes the menu first, then acts on the id of the Aliquot tag on the tapped view, which every
 * item view must carry. Id 5 saves the built notes text to a file, id 6 shares it, and id 7 checks
 * the export state with the separately built export content. Each of these logs event uc0103 with
 * "set" as 1, 2 or 3. Ids 6 and 7 use a title made of the book name, a hyphen and a string
 * resource. Other ids only close the menu.
 */
package app.chapterlist;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

import app.resources.ResourceIds;

import java.util.HashMap;

/** Dispatches actions from the notes context menu: save to file / share / export to Youdao note. */
class SlideMenuClickListener implements ListenerSlideText {

    final ReadNoteCatalogWindow owner;
    final ZYContextMenu menu;

    SlideMenuClickListener(ReadNoteCatalogWindow window, ZYContextMenu contextMenu) {
        this.owner = window;
        this.menu = contextMenu;
    }

    @Override
    public void onSlideClick(View view) {
        menu.dismiss();
        HashMap<String, String> paramMap = new HashMap<>();

        Aliquot item = (Aliquot) view.getTag();
        switch (item.mAliquotId) {
            case 5:
                paramMap.put("set", "1");
                BEvent.event("uc0103", paramMap);
                owner.saveNotesToFile(owner.buildNotesText());
                break;
            case 6:
                paramMap.put("set", "2");
                BEvent.event("uc0103", paramMap);

                owner.shareText(owner.book.getBookItem().mName + "-" + APP.getString(ResourceIds.stringIds.read_bz), owner.buildNotesText());
                break;
            case 7:
                paramMap.put("set", "3");
                BEvent.event("uc0103", paramMap);

                owner.checkExportState(owner.book.getBookItem().mName + "-" + APP.getString(ResourceIds.stringIds.read_bz), owner.buildYoudaoNoteContent());
                break;
            default:
                break;
        }
    }
}
