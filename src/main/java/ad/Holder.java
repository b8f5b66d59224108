/*
 * Holds only a shared singleton instance and declares no other members.
 */
package ad;

import org.jetbrains.annotations.NotNull;

public final class Holder {
    @NotNull
    public static final Holder INSTANCE = new Holder();
}
