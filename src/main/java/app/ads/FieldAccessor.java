/*
 * Abstract strategy for reading, freezing and merging list fields that are located by a long
 * offset within an object. It has two shared instances, an unsafe and a safe variant, returned by
 * getUnsafe and getSafe. The constructor ignores its argument.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpt;

import java.util.List;

public abstract class FieldAccessor {

    public static final FieldAccessor UNSAFE = new UnsafeFieldAccessor(null);
    public static final FieldAccessor SAFE = new SafeFieldAccessor(null);

    public FieldAccessor(zzgpt ignored) {
    }

    public abstract List getList(Object object, long offset);

    public abstract void makeImmutable(Object object, long offset);

    public abstract void mergeList(Object object1, Object object2, long offset);

    public static FieldAccessor getUnsafe() {
        return UNSAFE;
    }

    public static FieldAccessor getSafe() {
        return SAFE;
    }
}
