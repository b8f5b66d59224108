/*
 * Handles the edit screen's two actions. Id 0 leaves the editor or takes a new photo. Id 1 crops
 * the framed area into the avatar bitmap and saves it, then either uploads it (square mode) or
 * closes the editor and reports status 5 to the result listener.
 */
package com.torbedor.iReader.uploadicon;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import aliquot.AliquotData;

import permission.PermissionUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;
import com.torbedor.read.R;

class EditActionListener implements ViewDataListener {

	final ActivityUploadIconEdit activity;

	EditActionListener(ActivityUploadIconEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onViewDataChanged(View view, AliquotData data) {
		switch (data.id) {
		case 0:
			// When the image grid was the last list shown (viewMode 1), this action just closes
			// the editor.
			if (UploadIconStatus.viewMode == 1) {
				activity.finish();
			} else {
				// 已有相机权限则直接拍照，否则跳转权限引导界面
				if (PermissionUtils.hasPermissions(APP.getCurrActivity(), new String[] { Manifest.permission.CAMERA })) {
					activity.startActivityForResult(AvatarUploadHelper.createCameraIntent(activity), AvatarUploadHelper.REQUEST_CAMERA);
				} else {
					Intent intent = new Intent(activity, ActivityUserCameraPermission.class);
					activity.startActivity(intent);
				}
			}
			break;
		case 1:
			if (APP.isInMultiWindowMode2()) {
				return;
			}
			Rect r = activity.borderView.getRect();
			Bitmap source = activity.imageView.getVisibleRectangleBitmap();
			if (source == null) {
				APP.showToast(APP.getString(R.string.upload_icon_edit_error));
				return;
			}
			// The border rectangle must lie inside the visible bitmap's coordinates. For example,
			// on a 400 x 400 bitmap, (10, 20, 310, 320) yields a 300 x 300 crop, while a right
			// edge of 410 shows the error toast.
			if (r.top < 0 || r.left < 0 || r.right - r.left <= 0 || r.bottom - r.top <= 0
					|| r.right > source.getWidth() || r.bottom > source.getHeight()) {
				APP.showToast(APP.getString(R.string.upload_icon_edit_error));
				return;
			}

			Bitmap target = Bitmap.createBitmap(source, r.left, r.top, r.right - r.left, r.bottom - r.top, null, true);
			if (activity.constrainToSquare) {
				// Square avatars are scaled to 300 x 300 before saving and uploading.
				activity.avatarBitmap = Bitmap.createScaledBitmap(target, 300, 300, true);
			} else {
				activity.avatarBitmap = target;
			}
			activity.saveBitmap(activity.avatarBitmap, ActivityUploadIconEdit.mIconPath, 100);
			ActivityUploadIconEdit.resultCode = 157;
			if (activity.constrainToSquare) {
				activity.startUpload();
			} else {
				activity.finish();
				if (ActivityUploadIconEdit.resultListener != null) {
					ActivityUploadIconEdit.resultListener.onStatus(5, null);
				}
			}
			break;
		default:
			break;
		}
	}
}
