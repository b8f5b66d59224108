/*
 * Supplies MessageInfo for message classes that extend zzke by asking the class's own static hook;
 * the factory holds no state and getInstance() returns the shared INSTANCE.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzke;

public final class GeneratedMessageInfoFactory implements MessageInfoFactory {
    public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory();

    @Override // app.data.MessageInfoFactory
    public final boolean isSupported(Class cls) {
        return zzke.class.isAssignableFrom(cls);
    }

    @Override // app.data.MessageInfoFactory
    public final MessageInfo messageInfoFor(Class cls) {
        // Checked again because a caller may skip isSupported, so an unsupported class fails fast
        // with its name in the message.
        if (!zzke.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(String.valueOf(cls.getName())));
        }
        try {
            // The result of calling IReader with 3 and two nulls is cast to MessageInfo; any
            // exception, including a failed cast, is rethrown unchecked with the class name and
            // the original cause.
            return (MessageInfo) zzke.IReader(cls.asSubclass(zzke.class)).IReader(3, null, null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(String.valueOf(cls.getName())), e);
        }
    }

    public static GeneratedMessageInfoFactory getInstance() {
        return INSTANCE;
    }
}
