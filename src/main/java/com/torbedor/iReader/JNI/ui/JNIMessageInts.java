/*
 * Adds nothing to android.graphics.Point; its inherited x and y fields carry two ints.
 */
package com.torbedor.iReader.JNI.ui;

import android.graphics.Point;

public class JNIMessageInts extends Point {
}
