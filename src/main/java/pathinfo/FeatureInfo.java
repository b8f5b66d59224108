/*
 * Returns the string form of for__2.instanceof__3, or null when that class cannot be loaded at
 * runtime.
 */
package pathinfo;

import androidx.annotation.Nullable;

import ij.for__2;

public final class FeatureInfo {
    @Nullable
    public static String getFeatureInfo() {
        try {
            return for__2.instanceof__3.toString();
        } catch (NoClassDefFoundError ignored) {
            return null;
        }
    }
}
