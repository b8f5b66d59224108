/*
 * Plain holder pairing an ID with a position string; neither field is checked.
 */
package com.torbedor.iReader.JNI.tuya;

public class JNISnapshootRequestPos 
{
	public String tuyaID;
	public String tuyaPos;
}
