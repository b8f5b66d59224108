/*
 * Treats a message as two parts: unknown fields, which go through a SchemaHelper, and extensions,
 * which go through a SchemaContext. Whether extensions exist is decided once, from the default
 * instance, and that flag guards the extension branches of equality, sizing, hashing and merging.
 * mergeFromStream is the parsing path. It reads tags from a StreamReader, sends message-set items
 * and length-delimited fields to extension parsing when the registry holds a match, and keeps
 * everything else as unknown fields. Those unknown fields are written back to the message whether
 * parsing ends normally or by an exception.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgot;
import com.google.android.gms.internal.ads.zzgow;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;
import com.google.android.gms.internal.ads.zzgrr;

import java.io.IOException;

public final class MessageSchema<T> implements Schema<T> {

  public final SchemaHelper helper;
  /**
   * Set once in the constructor; when true, the extension branches of isEqual, getSerializedSize,
   * computeHashCode and mergeFrom run.
   */
  public final boolean hasExtensions;
  public final SchemaContext context;

  public final zzgqg defaultInstance;

  public MessageSchema(
      SchemaHelper<?, ?> unknownFieldSchema,
      SchemaContext<?> extensionSchema,
      zzgqg defaultInstance) {
    this.helper = unknownFieldSchema;
    this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
    this.context = extensionSchema;
    this.defaultInstance = defaultInstance;
  }

  public static <T> MessageSchema<T> newSchema(
      SchemaHelper<?, ?> unknownFieldSchema,
      SchemaContext<?> extensionSchema,
      zzgqg defaultInstance) {
    return new MessageSchema<>(unknownFieldSchema, extensionSchema, defaultInstance);
  }

  @Override
  public boolean isEqual(T message, T other) {
    // Unknown fields are compared first, so a mismatch returns false before extensions are
    // touched.
    if (!helper.getUnknownFields(message).equals(helper.getUnknownFields(other))) {
      return false;
    }
    if (this.hasExtensions) {
      this.context.clearExtensions(message);
      this.context.clearExtensions(other);

      throw null;
    }
    return true;
  }

  @Override
  public int getSerializedSize(T message) {
    int size = 0;
    size += helper.sizeOf(helper.getUnknownFields(message));
    if (this.hasExtensions) {
      this.context.clearExtensions(message);
      throw null;
    }
    return size;
  }

  @Override
  public int computeHashCode(T message) {
    int hashCode = helper.getUnknownFields(message).hashCode();
    if (this.hasExtensions) {
      this.context.clearExtensions(message);
      throw null;
    }
    return hashCode;
  }

  @Override
  public T getDefaultInstance() {
    // If the default instance is a zzgow, its path() result is returned; any other zzgqg is built
    // through read().t().
    return (T)
        (defaultInstance instanceof zzgow
            ? ((zzgow) defaultInstance).path()
            : defaultInstance.read().t());
  }

  @Override
  public void makeImmutable(T message) {
    helper.makeImmutable(message);
    context.makeExtensionsImmutable(message);
  }

  @Override
  public void mergeFrom(T message, T other) {
    // Unknown fields are merged through SchemaUtil before extensions are looked at.
    SchemaUtil.mergeFrom(helper, message, other);

    if (hasExtensions) {
      context.clearExtensions(other);
      throw null;
    }
  }

  @Override
  public void mergeFromStream(T message, StreamReader reader, zzgoi extensionRegistry)
      throws IOException {
    final SchemaHelper fieldSet = this.helper;
    final SchemaContext extensionSchema = this.context;
    // Taking the mutable container up front lets every branch below add to one object, which the
    // finally block stores back on the message.
    Object unknownFields = fieldSet.getMutableUnknownFields(message);
    FieldSet extensions = extensionSchema.getMutableExtensions(message);

    try {
      while (true) {
        // When zzc returns Integer.MAX_VALUE, that is treated as the end of input and parsing
        // stops.
        if (reader.zzc() == Integer.MAX_VALUE) {
          return;
        }
        int tag = reader.zzd();
        // 11 is (1 << 3) | 3, which is field 1 with the start-group wire type.
        if (tag == 11) {
          // A message set item: a group with a type id (tag 16) and a payload (tag 26), closed by tag 12.
          int typeId = 0;
          Object field = null;
          zzgno rawBytes = null;
          // Read the type id and payload tags.
          while (true) {
            if (reader.zzc() == Integer.MAX_VALUE) {
              break;
            }
            int itemTag = reader.zzd();
            // 16 is (2 << 3) | 0, a varint. The extension is looked up at once so that a payload
            // arriving later can be parsed straight into it.
            if (itemTag == 16) {
              typeId = reader.zzj();
              field = extensionSchema.findExtension(extensionRegistry, this.defaultInstance, typeId);
            } else if (itemTag == 26) {
              if (field != null) {
                extensionSchema.parseExtension(reader, field, extensionRegistry, extensions);
              } else {
                rawBytes = reader.zzp();
              }
            } else {
              // Any other tag inside the item is skipped with zzO; a false return ends the item
              // loop.
              if (!reader.zzO()) {
                break;
              }
            }
          }
          // The item must close with tag 12, (1 << 3) | 4, the end-group for field 1; any other
          // tag throws the exception built by zzgpi.zzb.
          if (reader.zzd() != 12) {
            throw zzgpi.zzb();
          } else if (rawBytes != null) {
            if (field != null) {
              extensionSchema.parseExtensionFromBytes(rawBytes, field, extensionRegistry, extensions);
            } else {
              fieldSet.putBytes(unknownFields, typeId, rawBytes);
            }
          }
        } else if ((tag & 7) == 2) {
          // Reaching here means (tag & 7), the wire type, is 2, and tag >>> 3 is the field number;
          // for example, tag 34 is field 4 with wire type 2.
          final Object extension =
              extensionSchema.findExtension(extensionRegistry, this.defaultInstance, tag >>> 3);
          if (extension != null) {
            extensionSchema.parseExtension(reader, extension, extensionRegistry, extensions);
          } else {
            // A length-delimited field with no registered extension becomes an unknown field; if
            // parseUnknownField returns false, parsing stops.
            if (fieldSet.parseUnknownField(unknownFields, reader)) {
              continue;
            }
            return;
          }
        } else if (!reader.zzO()) {
          return;
        }
      }
    } finally {
      // Runs on normal return and on exceptions alike, so the unknown fields read so far end up on
      // the message.
      fieldSet.setUnknownFieldsTo(message, unknownFields);
    }
  }

  @Override
  public final boolean isInitialized(T message) {
    this.context.clearExtensions(message);
    throw null;
  }

  @Override
  public void mergeFromBytes(
      T message, byte[] data, int offset, int limit, RegistryLite extensionRegistry)
      throws IOException {
    zzgow proto = (zzgow) message;
    // Replaces the zzgrr.story() instance with a new zzgrr.novel() one before the message is
    // written to, as UnknownFieldHelper.getMutableUnknownFields also does.
    if (proto.zzc == zzgrr.story()) {
      proto.zzc = zzgrr.novel();
    }
    zzgot builder = (zzgot) message;
    throw null;
  }

  @Override
  public final void writeTo(T message, StreamWriter writer) throws IOException {
    context.clearExtensions(message);
    throw null;
  }
}
