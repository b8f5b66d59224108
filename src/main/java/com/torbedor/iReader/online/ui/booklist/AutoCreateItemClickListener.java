/*
 * Handles a tap on an auto-create row's button. When Device.getDeviceType() returns -1, it only
 * shows the network-error tip. If folders holds an entry for this row whose collectCount equals
 * the position, it opens a BookListNameDialog filled with the adapter's name and leaves creation
 * to InputDialogCallback. Otherwise it creates the list directly from the button's tag.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

class AutoCreateItemClickListener implements View.OnClickListener {
    final AutoCreateAdapter parent;
    final int position;
    AutoCreateItemClickListener(AutoCreateAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (Device.getDeviceType() == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        boolean inputDialog = false;
        if (parent.creator.folders != null) {
            for (ActivityBookListCreater.FolderItem folder : parent.creator.folders) {
                if (folder.id == position) {
                    if (folder.collectCount == position) {
                        // The casts assume folderList's adapter is a BaseAdapter whose items are
                        // Strings.
                        BaseAdapter adapter = (BaseAdapter)parent.creator.folderList.getAdapter();
                        String name = (String)adapter.getItem(position);
                        BookListNameDialog inputDialogView = new BookListNameDialog(parent.creator, null, null, name);
                        inputDialogView.setOutsideTouchListener(new InputDialogCallback(this, name, inputDialogView));
                        inputDialogView.show();
                        inputDialog = true;
                    } 
                    // A matching id with a different collectCount still ends the search, and the
                    // tap falls through to direct creation.
                    break;
                }
            }
        }
        if (inputDialog == false) {
            //正常创建
            parent.creator.createBookList((String) v.getTag(), (String) v.getTag(), true, new AutoCreateCallback(this));
        }             
    }
}
