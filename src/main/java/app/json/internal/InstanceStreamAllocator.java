/*
 * Creates instances by reflectively calling a stored method on a fixed receiver object, passing
 * only the target class.
 */
package app.json.internal;

import java.lang.reflect.Method;

final class InstanceStreamAllocator extends ObjectAllocator {

    final Method method;
    final Object instance;

    InstanceStreamAllocator(Method method, Object instance) {
        this.method = method;
        this.instance = instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T allocate(Class<T> targetClass) throws Exception {
        checkInstantiable(targetClass);
        // This runs only after checkInstantiable returns, and any exception thrown by invoke
        // propagates to the caller.
        return (T) method.invoke(instance, new Object[]{targetClass});
    }
}
