package listener;

/**
 * A view holding a FragmentFrameLayout, told when the fragment stack in it changes.
 */
public interface FragmentStackListener {
    void onStackChanged();
}
