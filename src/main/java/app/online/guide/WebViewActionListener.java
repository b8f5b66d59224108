/*
 * Callback for actions raised by a CustomWebView, passing an int action code and an Object value;
 * it also declares nine int constants valued 0 to 8.
 */
package app.online.guide;

import com.torbedor.iReader.online.ui.CustomWebView;

public interface WebViewActionListener {
	public static final int modePublic  = 0;
	
	public static final int modeReturn  = 1;
	public static final int modeStatic  = 2;
	public static final int modeThree   = 3;
	public static final int modeSwitch  = 4;
	public static final int modeThrows  = 5;
	public static final int modeSix     = 6;
	public static final int modeSeven   = 7;
	public static final int modeBoolean = 8;
	
	public void onAction(CustomWebView sender, int action, Object val);
}
