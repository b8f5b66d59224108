/*
 * Holds two map-field helpers. FULL is created by reflection at class load and is null when that
 * fails, while LITE is always a plain MapFieldHelper.
 */
package app.data;

public final class MapSchemas {
    public static final MapFieldHelper FULL;
    public static final MapFieldHelper LITE;

    static {
        MapFieldHelper helper;
        try {
            helper = (MapFieldHelper) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        }
        catch (Exception exception) {
            // After any reflection failure full() returns null, so its callers must handle null.
            helper = null;
        }
        FULL = helper;
        LITE = new MapFieldHelper();
    }

    public static MapFieldHelper full() {
        return FULL;
    }

    public static MapFieldHelper lite() {
        return LITE;
    }
}
