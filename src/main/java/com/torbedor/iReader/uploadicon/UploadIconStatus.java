/*
 * Click handler shared by the album list and the image grid. It takes the Album tagged on the
 * clicked container, shows a progress dialog kept in the static loadingDialog, and records the
 * Album's position in AvatarUploadHelper.selectedIndex. For mode 0 it loads that album's images;
 * for mode 1 it opens ActivityUploadIconEdit with the Album and the isUpload and isAvatar flags.
 * Both adapters write the static viewMode, and their size helpers and EditActionListener read it.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ProgressDialogManager;
import com.torbedor.read.R;

public class UploadIconStatus implements View.OnClickListener {

	private ImageBinder binder;
	public static int viewMode; // 0 相册列表 1 相册图片列表
	public static ProgressDialogManager loadingDialog;

	private boolean isUpload;
	private boolean isAvatar;

	public void setViewMode(int viewMode) {
		UploadIconStatus.viewMode = viewMode;
	}

	public UploadIconStatus(boolean isUpload) {
		this.isUpload = isUpload;
	}

	public void setAvatar(boolean isAvatar) {
		this.isAvatar = isAvatar;
	}
	
	@Override
	public void onClick(View view) {
		// A click on anything but a RelativeLayout tagged with an Album returns before any dialog
		// is created.
		if (!(view instanceof RelativeLayout)) {
			return;
		}
		if (!(view.getTag() instanceof Album)) {
			return;
		}
		final RelativeLayout container = (RelativeLayout) view;
		loadingDialog = new ProgressDialogManager();
		loadingDialog.initDialog(APP.getCurrActivity());
		loadingDialog.showMessage(APP.getString(R.string.dealing_tip));
		Album a = (Album) container.getTag();
		AvatarUploadHelper.selectedIndex = a.position;
		switch (a.mode) {
		case 0:
			// 触发加载相册内的图片
			APP.getCurrHandler().post(new LoadAlbumTask(this, a));
			break;
		case 1:
			Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
			intent.putExtra("Album", a);
			intent.putExtra("isUpload", isUpload);
			intent.putExtra("isAvatar", isAvatar);
			APP.getCurrActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

	public interface ImageBinder {
		void bindImage(ImageView view, int position, Album a);
	}

	public void setBinder(ImageBinder binder) {
		this.binder = binder;
	}
}
