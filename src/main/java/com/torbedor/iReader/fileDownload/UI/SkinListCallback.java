/*
 * Handles the result of loading the skin list. Code 0 shows the tip_net_error toast, and code 5
 * shows the skin_list_over toast and passes the list to ActivitySkin.showSkinList. Both codes hide
 * the progress dialog; any other code does nothing and leaves the dialog up.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.SourceListLoader;
import com.torbedor.read.R;

import java.util.ArrayList;

class SkinListCallback implements SourceListLoader.ResultCallback {
    final ActivitySkin activity;

    SkinListCallback(ActivitySkin activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, ArrayList<DownloadInfo> downloadInfoList) {
        if (errorCode == 0) {
            APP.showToast(R.string.tip_net_error);
            APP.hideProgressDialog();
        } else if (errorCode == 5) {
            APP.showToast(R.string.skin_list_over);
            ActivitySkin.showSkinList(activity, downloadInfoList);
            APP.hideProgressDialog();
        }
    }
}
