/*
 * configEdition only calls core.enableHaiWaiEdition.
 */
package com.torbedor.iReader.JNI.reflect;

import com.torbedor.iReader.JNI.core;

public class CoreConfiger
{
	public static void configEdition()
	{
		core.enableHaiWaiEdition();
	}

}
