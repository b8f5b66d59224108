/*
 * Iterates a list of zzaxv entries but yields each entry's name, while the IteratorWrapper base
 * handles the wrapping.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaxv;

import java.util.ListIterator;

public final class NameIterator extends IteratorWrapper {
    public final EntryNameSet nameSet;

    public NameIterator(EntryNameSet entryNameSet, ListIterator listIterator) {
        super(listIterator);
        this.nameSet = entryNameSet;
    }

    @Override
    public final Object transform(Object obj) {
        // Each element must be a zzaxv, or the cast throws ClassCastException.
        return ((zzaxv) obj).name();
    }
}
