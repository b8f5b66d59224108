/*
 * Holds two schema factories created once at class load: a full one found by reflection and a lite
 * one built directly.
 */
package app.ads;

public final class SchemaHolder {
    public static final SchemaFactory fullSchema;
    public static final SchemaFactory liteSchema;

    static {
        SchemaFactory schemaFactory = null;
        try {
            // If the class is absent or cannot be instantiated, the exception is swallowed and
            // fullSchema stays null, so callers of getFullSchema must handle null.
            schemaFactory = (SchemaFactory) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
        }
        fullSchema = schemaFactory;
        liteSchema = new SchemaFactory();
    }

    public static SchemaFactory getFullSchema() {
        return fullSchema;
    }

    public static SchemaFactory getLiteSchema() {
        return liteSchema;
    }
}
