/*
 * Casts untyped objects to zzke messages and their zzmo field sets, so MessageFieldAccessor
 * callers can size, write, merge, freeze and create field sets. Each message keeps its set in zzc,
 * which getFieldSet reads and setFieldSet replaces.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzke;
import com.google.android.gms.internal.measurement.zzmo;

import java.io.IOException;

public final class FieldSetSchema extends MessageFieldAccessor {
    @Override
    public final int getSerializedSize(Object obj) {
        return ((zzmo) obj).IReader();
    }

    @Override
    public final Object getFieldSet(Object obj) {
        return ((zzke) obj).zzc;
    }

    @Override
    public final void makeImmutable(Object obj) {
        ((zzke) obj).zzc.read();
    }

    @Override
    public final void setFieldSet(Object obj, Object obj2) {
        ((zzke) obj).zzc = (zzmo) obj2;
    }

    /**
     * When the second set equals the zzmo.book() instance, the first argument is returned as is;
     * otherwise zzmo.IReader builds the combination of both.
     */
    @Override
    public final Object merge(Object obj, Object obj2) {
        zzmo empty = zzmo.book();
        zzmo other = (zzmo) obj2;
        return other.equals(empty) ? obj : zzmo.IReader((zzmo) obj, other);
    }

    @Override
    public final void writeTo(Object obj, FieldWriter writer) throws IOException {
        ((zzmo) obj).IReader(writer);
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object obj) {
        return ((zzmo) obj).reading();
    }

    @Override
    public final Object newInstance() {
        return zzmo.story();
    }

    /**
     * The key is the field number shifted left three, leaving the low bits zero, which is the
     * varint wire type in protobuf encoding. Field 5 gives key 40, stored with the value boxed as
     * a Long.
     */
    @Override
    public final void addVarint(Object obj, int i, long j) {
        ((zzmo) obj).IReader(i << 3, (Object) Long.valueOf(j));
    }
}
