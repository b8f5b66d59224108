/*
 * Callback with one method that receives a boolean state.
 */
package app.online.guide;

public interface StateChangeListener {
	public void onStateChanged(boolean b);
}
