/*
 * Rebuilds OnlyScrollUpAppBarLayout.Behavior.SavedState objects from a Parcel, with or without a
 * ClassLoader, and allocates typed arrays of them for Parcelable handling.
 */
package android.support.design.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class OnlyScrollUpAppBarLayout$Behavior$SavedState$1 implements Parcelable.ClassLoaderCreator<OnlyScrollUpAppBarLayout.Behavior.SavedState> {
    OnlyScrollUpAppBarLayout$Behavior$SavedState$1() {
    }

    @Override
    public OnlyScrollUpAppBarLayout.Behavior.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new OnlyScrollUpAppBarLayout.Behavior.SavedState(source, loader);
    }

    @Override
    public OnlyScrollUpAppBarLayout.Behavior.SavedState createFromParcel(Parcel source) {
        // Without a loader, this calls the same constructor as the two-argument form but passes
        // null as the loader.
        return new OnlyScrollUpAppBarLayout.Behavior.SavedState(source, null);
    }

    @Override
    public OnlyScrollUpAppBarLayout.Behavior.SavedState[] newArray(int size) {
        return new OnlyScrollUpAppBarLayout.Behavior.SavedState[size];
    }
}
