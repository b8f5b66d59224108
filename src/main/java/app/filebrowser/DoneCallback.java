/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package app.filebrowser;

public interface DoneCallback
{
	public void onDone();
}
