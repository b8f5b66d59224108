// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's Fragment and FragmentActivity: an owner of a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
