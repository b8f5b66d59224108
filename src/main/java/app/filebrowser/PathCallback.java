/*
 * Callback that receives a single selected path as a string.
 */
package app.filebrowser;

public interface PathCallback{
    void onPathSelected(String path);
}
