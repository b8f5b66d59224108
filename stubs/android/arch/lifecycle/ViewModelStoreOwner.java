// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's Fragment and FragmentActivity: an owner of a ViewModelStore.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
