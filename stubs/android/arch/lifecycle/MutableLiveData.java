// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's LoaderManager: a LiveData whose value anyone may set.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
