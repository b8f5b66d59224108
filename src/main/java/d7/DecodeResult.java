/*
 * Pairs a validity flag with an optional FeatureManager; the one-argument constructor leaves that
 * reference null, so callers must check it before use.
 */
package d7;

public final class DecodeResult {

    public final FeatureManager fieldReader;
    public final boolean valid;

    public DecodeResult(boolean valid) {
        this(null, valid);
    }

    public DecodeResult(FeatureManager fieldReader, boolean valid) {
        this.valid = valid;
        this.fieldReader = fieldReader;
    }

    public FeatureManager getFieldReader() {
        return fieldReader;
    }

    public boolean isValid() {
        return valid;
    }
}
