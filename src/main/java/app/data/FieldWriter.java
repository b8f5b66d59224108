/*
 * Output side of a field-by-field message serializer: a caller walks a message's fields and calls
 * the typed method for each, passing the field number first, while nested messages go through
 * writeMessage with the Schema that writes their contents.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzjd;

import java.io.IOException;
import java.util.List;

/**
 * Writes field values keyed by field number; list variants take a flag for the packed encoding.
 */
public interface FieldWriter {

    void writeDouble(int i, double d10) throws IOException;

    void writeFloat(int i, float f10) throws IOException;

    /**
     * Int32, UInt32, SInt32, Fixed32 and SFixed32 all take a Java int but select different
     * protocol buffer encodings (plain varint, unsigned varint, zigzag varint, or four fixed
     * bytes), and the 64-bit methods follow the same pattern with long.
     */
    void writeInt32(int i, int i10) throws IOException;

    void writeInt64(int i, long j10) throws IOException;

    void writeBytes(int i, zzjd bytes) throws IOException;

    /**
     * Groups are the older nested form; writeStartGroup and writeEndGroup bracket a group's fields
     * and use the same field number.
     */
    @Deprecated
    void writeGroup(int i, Object obj, Schema schema) throws IOException;

    void writeString(int i, String str) throws IOException;

    /**
     * String and bytes lists take no packed flag, because length-delimited values cannot be
     * packed.
     */
    void writeStringList(int i, List list) throws IOException;

    void writeDoubleList(int i, List list, boolean z10) throws IOException;

    void writeBool(int i, boolean z10) throws IOException;

    void writeUInt32(int i, int i10) throws IOException;

    void writeUInt64(int i, long j10) throws IOException;

    void writeFloatList(int i, List list, boolean z10) throws IOException;

    void writeInt64List(int i, List list, boolean z10) throws IOException;

    void writeUInt64List(int i, List list, boolean z10) throws IOException;

    void writeInt32List(int i, List list, boolean z10) throws IOException;

    void writeFixed64List(int i, List list, boolean z10) throws IOException;

    void writeSInt32(int i, int i10) throws IOException;

    void writeFixed32List(int i, List list, boolean z10) throws IOException;

    void writeBoolList(int i, List list, boolean z10) throws IOException;

    void writeFixed32(int i, int i10) throws IOException;

    void writeFixed64(int i, long j10) throws IOException;

    void writeUInt32List(int i, List list, boolean z10) throws IOException;

    void writeSFixed32(int i, int i10) throws IOException;

    void writeSInt64(int i, long j10) throws IOException;

    /**
     * The Schema writes the nested object's own fields, so it must match the object's class.
     */
    void writeMessage(int i, Object obj, Schema schema) throws IOException;

    void writeBytesList(int i, List list) throws IOException;

    void writeEnumList(int i, List list, boolean z10) throws IOException;

    void writeSFixed32List(int i, List list, boolean z10) throws IOException;

    void writeSFixed64List(int i, List list, boolean z10) throws IOException;

    void writeSInt32List(int i, List list, boolean z10) throws IOException;

    @Deprecated
    void writeStartGroup(int i) throws IOException;

    void writeEnum(int i, int i10) throws IOException;

    void writeSFixed64(int i, long j10) throws IOException;

    void writeSInt64List(int i, List list, boolean z10) throws IOException;

    @Deprecated
    void writeEndGroup(int i) throws IOException;
}
