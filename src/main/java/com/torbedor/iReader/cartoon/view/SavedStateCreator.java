/*
 * Parcelable creator callbacks for CartoonViewPager.SavedState that build an instance from a
 * Parcel and its class loader, and allocate typed arrays of the requested size.
 */
package com.torbedor.iReader.cartoon.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public CartoonViewPager.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new CartoonViewPager.SavedState(source, loader);
    }

    @Override
    public CartoonViewPager.SavedState[] newArray(int size) {
        return new CartoonViewPager.SavedState[size];
    }
}
