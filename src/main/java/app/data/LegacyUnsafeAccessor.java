/*
 * Fills in the typed accessors of UnsafeAccessor2 on top of its int and long primitives. Doubles
 * and floats travel as raw IEEE bit patterns, while booleans and bytes go through FieldAccessor
 * helpers chosen by FieldAccessor.IS_BIG_ENDIAN.
 */
package app.data;

import sun.misc.Unsafe;

public final class LegacyUnsafeAccessor extends UnsafeAccessor2 {
    public LegacyUnsafeAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object obj, long j) {
        // Reinterprets the stored bits, so a stored -0.0 reads back as -0.0.
        return Double.longBitsToDouble(getLong(obj, j));
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        // Single-byte access depends on byte order, so the platform order picks which helper pair
        // is used.
        if (FieldAccessor.IS_BIG_ENDIAN) {
            return FieldAccessor.getBooleanBigEndian(obj, j);
        }
        return FieldAccessor.getBooleanLittleEndian(obj, j);
    }

    @Override
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(getInt(obj, j));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (FieldAccessor.IS_BIG_ENDIAN) {
            FieldAccessor.putBooleanBigEndian(obj, j, z);
        } else {
            FieldAccessor.putBooleanLittleEndian(obj, j, z);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (FieldAccessor.IS_BIG_ENDIAN) {
            FieldAccessor.putByteBigEndian(obj, j, b);
        } else {
            FieldAccessor.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        // Stored as the long bit pattern, matching how getDouble reads it back.
        putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        putInt(obj, j, Float.floatToIntBits(f));
    }
}
