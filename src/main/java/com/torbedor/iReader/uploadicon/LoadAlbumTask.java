/*
 * UploadIconStatus posts this when an album is clicked; it queries that album's images by bucket
 * id and sends the list to the current handler as a message whose what is 10010.
 */
package com.torbedor.iReader.uploadicon;

import android.os.Message;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;

class LoadAlbumTask implements Runnable {

	final UploadIconStatus owner;
	final Album album;

	LoadAlbumTask(UploadIconStatus owner, Album a) {
		this.owner = owner;
		this.album = a;
	}

	@Override
	public void run() {
		ArrayList<Album> data = AvatarUploadHelper.loadAlbumImages(album.id, APP.getCurrActivity());
		Message msg = APP.getCurrHandler().obtainMessage();
		msg.what = 10010;
		msg.obj = data;
		APP.getCurrHandler().sendMessage(msg);
	}
}
