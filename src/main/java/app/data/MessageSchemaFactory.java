/*
 * Schema for messages whose contents are handled by a MessageFieldAccessor, with an
 * ExtensionSchema consulted only when the message type reports extensions. The constructor asks
 * hasExtensions once and caches the answer. The comparison, size and hash operations take the
 * accessor's value from each message and work on that. New instances come from the zzll message
 * info.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzkb;
import com.google.android.gms.internal.measurement.zzke;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzmo;

import java.io.IOException;

public final class MessageSchemaFactory implements MessageInfo {
    public final MessageFieldAccessor accessor;
    /**
     * Fixed at construction from extensionSchema.hasExtensions(message); decides whether the
     * extension steps run.
     */
    public final boolean hasExtensions;
    public final ExtensionSchema extensionSchema;
    public final zzll messageInfo;

    public MessageSchemaFactory(MessageFieldAccessor fieldAccessor, ExtensionSchema extensionSchema, zzll message) {
        this.accessor = fieldAccessor;
        this.hasExtensions = extensionSchema.hasExtensions(message);
        this.extensionSchema = extensionSchema;
        this.messageInfo = message;
    }

    public static MessageSchemaFactory create(MessageFieldAccessor fieldAccessor, ExtensionSchema extensionSchema, zzll message) {
        return new MessageSchemaFactory(fieldAccessor, extensionSchema, message);
    }

    @Override
    public final boolean isEqual(Object message, Object other) {
        // Accessor values are compared with equals; unequal values return false before extensions
        // are consulted.
        if (!this.accessor.getFromMessage(message).equals(this.accessor.getFromMessage(other))) {
            return false;
        } else {
            if (this.hasExtensions) {
                this.extensionSchema.getExtensions(message);
                this.extensionSchema.getExtensions(other);
                throw null;
            }
            return true;
        }
    }

    @Override
    public final int getSerializedSize(Object message) {
        // The size is the accessor's size of the message's accessor value.
        int serializedSize = this.accessor.getSerializedSize(this.accessor.getFromMessage(message));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            throw null;
        }
        return serializedSize;
    }

    @Override
    public final int computeHashCode(Object message) {
        int hashCode = this.accessor.getFromMessage(message).hashCode();
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            throw null;
        }
        return hashCode;
    }

    @Override
    public final Object newInstance() {
        // Instances come from messageInfo via zzbF().d(), not from the accessor.
        return this.messageInfo.zzbF().d();
    }

    @Override
    public final void clear(Object message) {
        // The accessor and the extension schema both mark the message through makeImmutable,
        // fields before extensions.
        this.accessor.makeImmutable(message);
        this.extensionSchema.makeImmutable(message);
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        // Accessor data is always merged from other into message; extensions only when
        // hasExtensions is set.
        MessageSchemaChecks.mergeUnknownFields(this.accessor, message, other);
        if (this.hasExtensions) {
            MessageSchemaChecks.mergeExtensions(this.extensionSchema, message, other);
        }
    }

    @Override
    public final void parseFrom(Object message, byte[] buffer, int position, int limit, FieldHolder registers) throws IOException {
        zzke liteMessage = (zzke) message;
        // Identity comparison: when zzc is the zzmo.book() instance, it is replaced by
        // zzmo.story().
        if (liteMessage.zzc == zzmo.book()) {
            liteMessage.zzc = zzmo.story();
        }
        zzkb extendableMessage = (zzkb) message;
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public final void writeTo(Object message, FieldWriter writer) throws IOException {
        this.extensionSchema.getExtensions(message);
        throw null;
    }
}
