/*
 * Creates a book list when a row of the creator's folder list is tapped, using the name from the
 * list's adapter at that position, and shows the network-error tip instead when
 * Device.getDeviceType() returns -1.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityBookListCreater creator;
    ItemClickListener(ActivityBookListCreater creator) {
        this.creator = creator;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (Device.getDeviceType() == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        // The casts assume folderList's adapter is a BaseAdapter that returns Strings. A null or
        // empty name skips creation without any feedback.
        BaseAdapter adapter = (BaseAdapter) creator.folderList.getAdapter();
        String name = (String) adapter.getItem(position);
        if (!TextUtils.isEmpty(name)) {
            //新建书单
            creator.createBookList(name, name, true, new ItemCreateCallback(this, position));
        }
    }
}
