/*
 * Opens the letter index dialog over the to-import list when the done callback fires. It does
 * nothing while FileIndexScanner is scanning or while the dialog is already showing. The dialog is
 * created only when the activity holds no reference to one, and it is wired to
 * FolderPickerItemClickListener, which jumps the list, and FolderPickerDismissListener, which
 * clears the reference.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.local.fileindex.FileIndexScanner;
import com.torbedor.iReader.local.fileindex.LetterGridDialog;
import com.torbedor.iReader.local.fileindex.LetterIndexAdapterImpl;
import com.torbedor.read.R;

import app.filebrowser.DoneCallback;

/**
 * 弹出索引列表对话框，选择后定位待导入书籍列表。
 */
class LocalBookFolderPicker implements DoneCallback {
    final ActivityLocalBook activity;

    LocalBookFolderPicker(ActivityLocalBook owner) {
        this.activity = owner;
    }

    @Override
    public void onDone() {
        /** 当扫描正在进行中时停止工作。 */
        if (FileIndexScanner.isScanning) {
            APP.showToast(APP.getString(R.string.file_scaning));
            return;
        }
        /** 当列表对话框已经显示时停止工作。*/
        if (activity.fileIndexHolderB != null && activity.fileIndexHolderB.isShowing()) {
            return;
        }
        // 创建列表对话框
        if (activity.fileIndexHolderB == null) {
            activity.fileIndexHolderB = new LetterGridDialog(activity, new FolderPickerItemClickListener(this));
            // 对话框关闭时将其引用清空。
            activity.fileIndexHolderB.setOnDismissListener(new FolderPickerDismissListener(this));
        }
        // A new letter adapter is built on every show and wraps the current indexBookAdapter, so
        // its labels reflect the list contents at this moment.
        LetterIndexAdapterImpl localLetterIndexAdapter = new LetterIndexAdapterImpl(IreaderApplication.getInstance());
        localLetterIndexAdapter.setAdapter(activity.indexBookAdapter);
        activity.fileIndexHolderB.setAdapter(localLetterIndexAdapter);
        activity.fileIndexHolderB.show();
    }
}
