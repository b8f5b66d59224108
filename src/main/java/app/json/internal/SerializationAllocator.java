/*
 * Creates instances by reflectively calling a stored static method with the target class and
 * Object.class as its two arguments.
 */
package app.json.internal;

import java.lang.reflect.Method;

final class SerializationAllocator extends ObjectAllocator {

    final Method method;

    SerializationAllocator(Method method) {
        this.method = method;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T allocate(Class<T> targetClass) throws Exception {
        checkInstantiable(targetClass);
        return (T) method.invoke(null, new Object[]{targetClass, Object.class});
    }
}
