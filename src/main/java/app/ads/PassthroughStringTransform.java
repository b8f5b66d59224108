/*
 * Ignores its nullable first argument and returns the second string unchanged.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbby;

public final class PassthroughStringTransform extends zzbby {

    @Override
    public final String IReader(@Nullable String first, String second) {
        return second;
    }
}
