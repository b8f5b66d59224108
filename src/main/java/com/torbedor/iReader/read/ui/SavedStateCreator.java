/*
 * Creation callbacks that rebuild GalleryViewPager.SavedState from a Parcel. createFromParcel
 * passes the parcel and class loader to the SavedState constructor, and newArray allocates a typed
 * array of the requested size. Each interface method forwards to a public helper that does the
 * same.
 */
package com.torbedor.iReader.read.ui;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<GalleryViewPager.SavedState> {

    @Override
    public GalleryViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return createSavedState(in, loader);
    }

    public GalleryViewPager.SavedState createSavedState(Parcel in, ClassLoader loader) {
        return new GalleryViewPager.SavedState(in, loader);
    }

    @Override
    public GalleryViewPager.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public GalleryViewPager.SavedState[] newSavedStateArray(int size) {
        return new GalleryViewPager.SavedState[size];
    }
}
