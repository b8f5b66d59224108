/*
 * Declares a class with no members or behaviour.
 */
package com.torbedor.iReader.JNI.graphics;

public class IBitmapMgr {
}
