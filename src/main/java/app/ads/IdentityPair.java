/*
 * Keys an object by reference identity plus an int index, so two equal but distinct objects remain
 * different keys.
 */
package app.ads;

public final class IdentityPair
{

    public final Object object;
    public final int index;

    public IdentityPair(Object object, int index)
    {
        this.object = object;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(!(other instanceof IdentityPair))
            return false;
        IdentityPair that = (IdentityPair)other;
        return object == that.object && index == that.index;
    }

    @Override
    public final int hashCode()
    {
        // identityHashCode matches the == test in equals; e.g. identity hash 2 and index 5 give 2
        // * 65535 + 5 = 131075, and large products wrap on int overflow.
        return System.identityHashCode(object) * 65535 + index;
    }
}
