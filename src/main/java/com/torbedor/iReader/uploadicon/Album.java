/*
 * Holds one image or album entry, its path, mode, size and crop data, and is passed between
 * screens as a Parcelable extra. Equality and hash use only id. Only some fields cross a parcel,
 * in a fixed write and read order.
 */
package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torbedor.iReader.app.DeviceInfor;

public class Album implements Parcelable {
    public static final String EXTRA_ALBUM = "Album";

    public static final int MODE_NORMAL = 0;
    public static final int MODE_CIRCLE = 1;
    public static final int MODE_RECT = 2;

    public int id;
    public String name;
    public String path;
    public String filePath;
    public String extension;
    public String fileName;
    public int size;
    // type is the image count of an album entry (starts at 1); mode is the kind: 0 album, 1 image.
    public int type = 1;
    public int rotation = 0;
    public int mode = MODE_NORMAL;
    public int state = 0;
    public int extra;
    /** Row position in the album list, copied into AvatarUploadHelper.selectedIndex on a tap. */
    public int position;
    public int width;
    public int height;

    public boolean      needCrop;
    public Uri          uri;
    public Uri          croppedUri;

    public Album(String name, int id, String path, String filePath, int mode) {
        super();
        this.name = name;
        this.id = id;
        this.path = path;
        this.filePath = filePath;
        this.mode = mode;
    }

    /**
     * The arguments are stored crosswise: the path argument goes to filePath, fileName goes to
     * path, and filePath goes to fileName.
     */
    public Album(String name, String path, String fileName, String filePath, int mode) {
        super();
        this.name = name;
        this.filePath = path;
        this.path = fileName;
        this.fileName = filePath;
        this.mode = mode;
    }

    public Album(String name, String path, String fileName, String filePath, int mode,int width,int height, String extension) {
        super();
        this.name = name;
        this.filePath = path;
        this.path = fileName;
        this.fileName = filePath;
        this.mode = mode;
        this.width = width;
        this.height = height;
        this.extension = extension;
    }

    /**
     * The edit screen uses this form with a disk path, an extension and a base name before reading
     * EXIF.
     */
    public Album(String filePath2, String extension, String name) {
        this.filePath = filePath2;
        this.extension = extension;
        this.fileName = name;
    }

    public Album() {
    }

    public Uri getCroppedUri() {
        return croppedUri;
    }

    public void setCroppedUri(Uri croppedUri) {
        this.croppedUri = croppedUri;
    }

    /**
     * Normal mode uses a third of the display width. Other modes use 6/26 of it, which is about
     * 23%.
     */
    public int getThumbWidth() {
        return mode == MODE_NORMAL ? (DeviceInfor.DisplayWidth() / 3) : (DeviceInfor
                .DisplayWidth() * 6 / 26);
    }

    /**
     * In normal mode the height is three quarters of size. For example, size 400 gives 300.
     */
    public int getThumbHeight() {
        return mode == MODE_NORMAL ? (size * 3 / 4) : size;
    }

    public boolean isCircleMode() {
        return mode == MODE_CIRCLE;
    }

    /**
     * Two entries with the same id are equal whatever their paths, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        boolean isOk = false;
        if (!(o instanceof Album))
            return false;
        Album other = (Album)o;
        if (this.id == other.id) {
            isOk = true;
        }
        return isOk;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields must be read in exactly this order in createFromParcel. Fields not written here, such
     * as id, size, rotation, width, height, extension, position, state and extra, arrive as
     * defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeInt(type);
        dest.writeInt(mode);
        dest.writeValue(needCrop);
        dest.writeValue(uri);
        dest.writeValue(croppedUri);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            Album product = new Album();
            product.name = source.readString();
            product.path = source.readString();
            product.fileName = source.readString();
            product.filePath = source.readString();
            product.type = source.readInt();
            product.mode = source.readInt();
            product.needCrop = (Boolean) source.readValue(null);
            product.uri = (Uri) source.readValue(null);
            product.croppedUri = (Uri) source.readValue(null);
            return product;
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /**
     * Stores the parsed filePath in uri as well as returning it.
     */
    public Uri parseUri() {
        uri = Uri.parse(filePath);
        return uri;
    }

}
