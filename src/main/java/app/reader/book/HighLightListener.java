/*
 * Notifies of highlight changes; the action argument is one of ACTION_ADD, ACTION_UPDATE or
 * ACTION_DELETE.
 */
package app.reader.book;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

public interface HighLightListener {
	public static final int ACTION_ADD = 1;
	public static final int ACTION_UPDATE = 2;
	public static final int ACTION_DELETE = 3;

	/**
	 * 划线操作通知
	 */
	void onHighLightAction(BookHighLight bookHighLight, int action);
}
