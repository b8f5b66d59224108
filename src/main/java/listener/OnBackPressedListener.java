package listener;

/**
 * A page that handles the back key itself; returns true when it consumed the press.
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
