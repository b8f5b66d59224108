// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's LoaderManager: data kept across configuration changes, cleared with its store.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
