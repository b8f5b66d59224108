/*
 * Pairs an Android Region with an int mode, such as MODE_CLIP.
 */
package com.torbedor.iReader.read.Core.Class;

import android.graphics.Region;

public class ClipRegion 
{
	public int mode;
	public Region region;
	
	public static final int MODE_NONE = 0;
	public static final int MODE_CLIP = 1;
}
