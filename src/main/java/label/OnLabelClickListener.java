package label;

/**
 * Called when the floating group label of a list is tapped.
 */
public interface OnLabelClickListener {
    void onLabelClick();
}
