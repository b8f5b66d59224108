/*
 * Per-thread boolean flag whose value starts as false in every thread until that thread sets it.
 */
package api.client.internal;

public final class ThreadFlag extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return false;
    }
}
