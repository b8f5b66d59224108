/*
 * Declares one no-argument callback, onSelectionChanged, for listeners to implement.
 */
package filebrowser;

public interface OnSelectionChangedListener
{
    public void onSelectionChanged();
}
