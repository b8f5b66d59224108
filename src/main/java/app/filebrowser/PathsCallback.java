/*
 * Callback that receives an array of selected paths in one call.
 */
package app.filebrowser;

public interface PathsCallback{
	void onPathsSelected(String[] path);
}
