/*
 * SchemaHelper that keeps a message's unknown fields in zzgow's zzc field and does all reading,
 * writing, merging and sizing through zzgrr. Methods that prepare for writing swap the
 * zzgrr.story() instance for a fresh zzgrr.novel() one. The put methods build each tag as the
 * field number shifted left by three, ORed with a wire type.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgow;
import com.google.android.gms.internal.ads.zzgrr;

import java.io.IOException;

public final class UnknownFieldHelper extends SchemaHelper<zzgrr, zzgrr> {

  public UnknownFieldHelper() {}

  @Override
  public final int sizeOf(zzgrr schema) {
    return schema.IReader();
  }

  @Override
  public final zzgrr getUnknownFields(Object message) {
    return ((zzgow) message).zzc;
  }

  @Override
  public final void makeImmutable(Object message) {
    getUnknownFields(message).book();
  }

  @Override
  public final zzgrr getMutableUnknownFields(Object message) {
    final zzgow builder = (zzgow) message;
    zzgrr unknowns = builder.zzc;
    // This is a reference comparison, so only the exact zzgrr.story() instance is replaced. The
    // new container is stored on the message, so later calls get the same one.
    if (unknowns == zzgrr.story()) {
      unknowns = zzgrr.novel();
      builder.zzc = unknowns;
    }
    return unknowns;
  }

  @Override
  public final int hashCodeOf(zzgrr unknowns) {
    return unknowns.reading();
  }

  @Override
  public final zzgrr freezeUnknownFields(zzgrr unknowns) {
    unknowns.book();
    return unknowns;
  }

  @Override
  public final zzgrr mergeUnknownFields(zzgrr unknowns, zzgrr other) {
    // If other equals zzgrr.story() there is nothing to add. If unknowns equals it, a new combined
    // zzgrr is built with the static zzgrr.IReader rather than writing into unknowns.
    if (zzgrr.story().equals(other)) {
      return unknowns;
    } else if (zzgrr.story().equals(unknowns)) {
      return zzgrr.IReader(unknowns, other);
    }
    unknowns.IReader(other);
    return unknowns;
  }

  @Override
  public final void putLong(zzgrr unknowns, int number, long value) {
    // Wire type 0, so the tag is just number << 3; for example, field 5 gives 40.
    unknowns.IReader(number << 3, value);
  }

  @Override
  public final void setUnknownFields(Object message, zzgrr unknowns) {
    zzgow builder = (zzgow) message;
    builder.zzc = unknowns;
  }

  @Override
  public final void setUnknownFieldsTo(Object message, zzgrr unknowns) {
    zzgow builder = (zzgow) message;
    builder.zzc = unknowns;
  }

  @Override
  public final zzgrr newUnknownFields() {
    return zzgrr.novel();
  }

  @Override
  public final boolean shouldDiscard(StreamReader reader) {
    // Returns false for every reader, so no unknown field is dropped during parsing.
    return false;
  }

  @Override
  public final void putFixed32(zzgrr unknowns, int number, int value) {
    // Wire type 5; for example, field 5 gives (5 << 3) | 5 = 45.
    unknowns.IReader((number << 3) | 5, value);
  }

  @Override
  public final void putFixed64(zzgrr unknowns, int number, long value) {
    // Wire type 1; for example, field 2 gives (2 << 3) | 1 = 17.
    unknowns.IReader((number << 3) | 1, value);
  }

  @Override
  public final void putGroup(zzgrr unknowns, int number, zzgrr subFieldSet) {
    // Wire type 3, the start-group type; for example, field 1 gives 11.
    unknowns.IReader((number << 3) | 3, subFieldSet);
  }

  @Override
  public final void putBytes(zzgrr unknowns, int number, zzgno bytes) {
    // Wire type 2; for example, field 3 gives 26.
    unknowns.IReader((number << 3) | 2, bytes);
  }

  @Override
  public final void writeTo(zzgrr unknowns, StreamWriter writer) throws IOException {
    unknowns.IReader(writer);
  }

}
