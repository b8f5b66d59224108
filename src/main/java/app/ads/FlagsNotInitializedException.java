/*
 * A checked exception with one fixed message; the zzbtb constructor argument is ignored, so both
 * constructors produce identical exceptions.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbtb;

public final class FlagsNotInitializedException extends Exception {
    public FlagsNotInitializedException() {
        super( "Flags were accessed before initialized." );
    }

    public FlagsNotInitializedException(zzbtb source) {
        super( "Flags were accessed before initialized." );
    }
}
