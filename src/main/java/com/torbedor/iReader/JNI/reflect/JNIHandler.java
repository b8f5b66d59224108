/*
 * Static entry points that build android.os.Message objects from a message code and arguments and
 * pass them to APP. Values beyond arg1 and arg2 travel in msg.obj: two strings in JNIMessageStrs,
 * two ints as x and y in JNIMessageInts, or four floats in JNIMessageFloats. The two simplest
 * overloads hand their arguments straight to APP without building a Message here.
 */
package com.torbedor.iReader.JNI.reflect;

import android.os.Message;

import com.torbedor.iReader.JNI.ui.JNIMessageFloats;
import com.torbedor.iReader.JNI.ui.JNIMessageInts;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.app.APP;

public class JNIHandler
{
	public static void sendEmptyMessage(int what)
	{
		APP.sendEmptyMessage(what);
	}
	
	public static void sendMessage(int what, int arg1, int arg2)
	{
		APP.sendMessage(what, arg1, arg2);
	}
	
	public static void sendMessage(int what, int arg1, int arg2, String str, String str2)
	{
		JNIMessageStrs strs = new JNIMessageStrs();

		Message msg = new Message();
		strs.str1 = str;
		strs.str2 = str2;
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = strs;
		APP.sendMessage(msg);
	}
	
	public static void sendMessage(int what, float arg1, float arg2)
	{
		// Forwards to the four-float overload with 0 for the third and fourth values.
		sendMessage(what, arg1, arg2, 0, 0);
	}
	
	public static void sendMessage(int what, int arg1, int arg2, int arg3, int arg4) {
		Message msg = new Message();
		JNIMessageInts ints = new JNIMessageInts();
		ints.x = arg3;
		ints.y = arg4;
		
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = ints;
		APP.sendMessage(msg);
	}
	
	public static void sendMessage(int what, float arg1, float arg2, float arg3, float arg4)
	{
		Message msg = new Message();
		// All four floats go only into obj; msg.arg1 and msg.arg2 stay at their default 0.
		JNIMessageFloats floats = new JNIMessageFloats(arg1, arg2, arg3, arg4);
		msg.what = what;
		msg.obj = floats;
		APP.sendMessage(msg);
	}
}
