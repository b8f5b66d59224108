/*
 * Builds a message schema for a class by looking up its ProtoProvider in a two-entry chained
 * registry, then choosing lite or full helpers. The registry holds the generated-message factory
 * first and a descriptor-based factory second. The second is loaded by reflection and falls back
 * to a no-op factory when that fails. messageInfoFor branches three ways: on the provider's
 * isEnabled flag, on whether the class is a zzke subtype, and on whether getVersion is 1.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzke;
import com.google.android.gms.internal.measurement.zzkm;

import java.lang.reflect.InvocationTargetException;

public final class CompositeSchemaFactory
implements MessageInfoFactory {
    public static final ProviderRegistry NO_OP_MESSAGE_FACTORY = new NoOpMessageFactory();
    public final ProviderRegistry registry;

    public CompositeSchemaFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ProviderRegistry[] factories = new ProviderRegistry[2];
        factories[0] = GeneratedMessageInfoFactory.getInstance();
        ProviderRegistry messageInfoFactory;
        try {
            // Any reflection failure, such as a missing class or a missing getInstance, drops to
            // NO_OP_MESSAGE_FACTORY instead of failing construction.
            messageInfoFactory = (ProviderRegistry) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance").invoke(null);
        }
        catch (Exception exception) {
            messageInfoFactory = NO_OP_MESSAGE_FACTORY;
        }
        factories[1] = messageInfoFactory;
        ChainedMessageInfoFactory chainedFactory = new ChainedMessageInfoFactory(factories);
        zzkm.IReader(chainedFactory, "messageInfoFactory");
        this.registry = chainedFactory;
    }

    /**
     * Returns true only when getVersion is exactly 1. A version of 0 or 2 gives false.
     */
    public static boolean isProto3(ProtoProvider protoProvider) {
        int n = protoProvider.getVersion();
        boolean proto3 = true;
        if (n != 1) {
            proto3 = false;
        }
        return proto3;
    }

    @Override
    public final MessageInfo messageInfoFor(Class clazz) {
        // The class is checked before lookup, so an unsuitable class is rejected before the
        // registry is consulted.
        MessageSchemaChecks.checkMessageClass(clazz);
        ProtoProvider info = this.registry.lookup(clazz);
        // Enabled providers skip field-by-field creation and hand the provider's proto to
        // newSchema. zzke subtypes get the lite helpers there, and other classes get the full
        // ones.
        if (info.isEnabled()) {
            if (zzke.class.isAssignableFrom(clazz)) {
                return MessageSchemaFactory.newSchema(MessageSchemaChecks.liteUnknownFields(), ExtensionSchema.lite(), info.getProto());
            }
            return MessageSchemaFactory.newSchema(MessageSchemaChecks.fullUnknownFields(), ExtensionSchema.full(), info.getProto());
        }
        if (zzke.class.isAssignableFrom(clazz)) {
            if (CompositeSchemaFactory.isProto3(info)) {
                return MessageSchemaCreator.create(clazz, info, FieldInfoFactory.lite(), FieldMerger.lite(), MessageSchemaChecks.liteUnknownFields(), ExtensionSchema.lite(), MapSchemas.lite());
            }
            // Lite classes whose version is not 1 get a null extension schema.
            return MessageSchemaCreator.create(clazz, info, FieldInfoFactory.lite(), FieldMerger.lite(), MessageSchemaChecks.liteUnknownFields(), null, MapSchemas.lite());
        }
        if (CompositeSchemaFactory.isProto3(info)) {
            return MessageSchemaCreator.create(clazz, info, FieldInfoFactory.full(), FieldMerger.full(), MessageSchemaChecks.fullUnknownFields(), ExtensionSchema.full(), MapSchemas.full());
        }
        // Full classes whose version is not 1 use proto2UnknownFields and a null extension schema.
        return MessageSchemaCreator.create(clazz, info, FieldInfoFactory.full(), FieldMerger.full(), MessageSchemaChecks.proto2UnknownFields(), null, MapSchemas.full());
    }
}
