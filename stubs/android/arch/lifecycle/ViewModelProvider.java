// Stand-in for android.arch.lifecycle (Architecture Components 1.x, not served), needed by the support
// library's LoaderManager: finds a ViewModel in a store or makes it with the factory.
package android.arch.lifecycle;

public class ViewModelProvider {
    private static final String DEFAULT_KEY = "android.arch.lifecycle.ViewModelProvider.DefaultKey";

    private final ViewModelStore mViewModelStore;
    private final Factory mFactory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        mViewModelStore = store;
        mFactory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = DEFAULT_KEY + ":" + modelClass.getCanonicalName();
        ViewModel viewModel = mViewModelStore.get(key);
        if (modelClass.isInstance(viewModel)) {
            return modelClass.cast(viewModel);
        }
        T created = mFactory.create(modelClass);
        mViewModelStore.put(key, created);
        return created;
    }

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
