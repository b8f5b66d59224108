// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's LoaderManager: receives the values of a LiveData.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
