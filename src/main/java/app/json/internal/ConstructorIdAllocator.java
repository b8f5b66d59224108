/*
 * Creates instances by reflectively calling a stored static method with the target class and a
 * fixed constructor id.
 */
package app.json.internal;

import java.lang.reflect.Method;

final class ConstructorIdAllocator extends ObjectAllocator {

    final Method method;
    final int constructorId;

    ConstructorIdAllocator(Method method, int constructorId) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T allocate(Class<T> targetClass) throws Exception {
        checkInstantiable(targetClass);
        // The null receiver requires a static method; the id is boxed so it fits the Object[]
        // argument array.
        return (T) method.invoke(null, new Object[]{targetClass, Integer.valueOf(constructorId)});
    }
}
