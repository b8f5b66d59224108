/*
 * Single-method callback that receives one path string.
 */
package vb;

public interface PathCallback {
	void onPathSelected(String path);
}
