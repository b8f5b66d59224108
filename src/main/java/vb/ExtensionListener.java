/*
 * Callback that receives an array of extension strings in one call.
 */
package vb;

public interface ExtensionListener {

  void onExtensions(String[] extensions);

}
