/*
 * Rebuilds Album objects from a Parcel, which lets an Album travel as an Intent extra, as
 * UploadIconStatus does when it opens the editor.
 */
package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

// 实现Parcelable接口
final class AlbumParcelCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel i) {
		return readAlbum(i);
	}

	@Override
	public Object[] newArray(int size) {
		return newAlbumArray(size);
	}

	public Album[] newAlbumArray(int size) {
		return new Album[size];
	}

	/**
	 * Parcel reads are positional, so this sequence must match the order in which the Album fields
	 * were written.
	 */
	public Album readAlbum(Parcel i) {
		Album a = new Album();
		a.name = i.readString();
		a.path = i.readString();
		a.fileName = i.readString();
		a.filePath = i.readString();
		a.type = i.readInt();
		a.mode = i.readInt();
		a.needCrop = (Boolean) i.readValue(null);
		a.uri = (Uri) i.readValue(null);
		a.croppedUri = (Uri) i.readValue(null);
		return a;
	}
}
