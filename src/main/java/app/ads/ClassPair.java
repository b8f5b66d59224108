/*
 * Pairs an object class with a serialization class as a value key: equality and hashing use both
 * classes, and toString names both by their simple names.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzger;

import java.util.Arrays;

public final class ClassPair
{

    public final Class objectClass;
    public final Class serializationClass;

    public ClassPair(Class objectClass, Class serializationClass, zzger compatibility)
    {
        this.objectClass = objectClass;
        this.serializationClass = serializationClass;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(!(other instanceof ClassPair))
            return false;
        else
        {
            ClassPair compatibility = (ClassPair)other;
            // Order matters, so swapping the two classes gives a pair that is not equal to this
            // one.
            return compatibility.objectClass.equals(objectClass) && compatibility.serializationClass.equals(serializationClass);
        }
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same two fields that equals compares, which keeps equal pairs in the same
        // hash bucket.
        return Arrays.hashCode(new Object[] {
            objectClass, serializationClass
        });
    }

    @Override
    public final String toString()
    {
        return objectClass.getSimpleName() + " with serialization type: " + serializationClass.getSimpleName();
    }

}
