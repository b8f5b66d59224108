/*
 * An allocator that refuses every class by throwing UnsupportedOperationException.
 */
package app.json.internal;

final class UnsupportedAllocator extends ObjectAllocator {

    UnsupportedAllocator() {
    }

    @Override
    public <T> T allocate(Class<T> targetClass) {
        // For a class Foo the message reads Cannot allocate class Foo, because Class.toString adds
        // the class prefix.
        throw new UnsupportedOperationException((new StringBuilder()).append("Cannot allocate ").append(targetClass).toString());
    }
}
