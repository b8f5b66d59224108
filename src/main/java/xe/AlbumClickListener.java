/*
 * Handles taps on album grid cells whose view is a RelativeLayout tagged with an Album. Each
 * accepted tap shows a progress dialog, records the album's folderId in
 * AvatarPicker.selectedBucketId and then branches on the album's mode. Mode 0 loads that bucket's
 * images off the main thread and hands them to the current handler as message 10010. Mode 1 opens
 * ActivityUploadIconEdit with the album and the upload and avatar flags.
 */
package xe;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.reader.ui.ProgressDialogHelper;

public class AlbumClickListener implements View.OnClickListener {

    /**
     * Static, so it is shared by every listener and is also reset by each AlbumGridAdapter
     * constructor.
     */
    public static int pendingAlbumIndex;
    public static  ProgressDialogHelper   progressDialog;

    public boolean mIsUpload;
    public boolean mIsAvatar;

    public AlbumClickListener(boolean isUpload) {
        mIsUpload = isUpload;
    }

    public void setPendingAlbumIndex(int index) {
        pendingAlbumIndex = index;
    }

    @Override
    public void onClick(View v) {
        // Taps on any other view, or on a cell without an Album tag, return before a dialog is
        // shown.
        if (!(v instanceof RelativeLayout)) {
            return;
        }
        if (!(v.getTag() instanceof Album)) {
            return;
        }
        final RelativeLayout rl = (RelativeLayout) v;
        // Each tap replaces the static reference with a new dialog; this method never dismisses
        // it.
        progressDialog = new ProgressDialogHelper();
        progressDialog.create(APP.getCurrActivity());
        progressDialog.show(APP.getString(R.string.dealing_tip));

        final Album clickedFolder = (Album) rl.getTag();
        // Set before the switch, so it is recorded whatever the clicked mode is.
        AvatarPicker.selectedBucketId = clickedFolder.folderId;
        // 0 为文件夹，1 为图片
        switch (clickedFolder.mode) {
            // The query runs on a background thread, and only the result is posted to the handler
            // of the activity current at that moment.
            case 0:
                APP.runInBackground(() -> {
                    ArrayList<Album> albums = AvatarPicker.queryImages(clickedFolder.bucketId, APP.getCurrActivity());

                    Message msg = APP.getCurrHandler().obtainMessage();
                    msg.what = 10010;
                    msg.obj = albums;
                    APP.getCurrHandler().sendMessage(msg);
                });
                break;
            // Any mode other than 0 or 1 does nothing beyond showing the dialog.
            case 1:
                Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                intent.putExtra("Album", clickedFolder);
                intent.putExtra("isUpload", mIsUpload);
                intent.putExtra("isAvatar", mIsAvatar);
                APP.getCurrActivity().startActivity(intent);
                break;
        }
    }

    public void setAvatar(boolean isAvatar) {
        mIsAvatar = isAvatar;
    }
}
