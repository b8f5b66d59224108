/*
 * Contract that maps a Class to a ProtoProvider, with a separate isSupported query per class.
 */
package app.data;

public interface ProviderRegistry {
    ProtoProvider getProvider(Class cls);

    boolean isSupported(Class cls);
}
