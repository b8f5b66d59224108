/*
 * Plain holder pairing a page position with an array of IDs.
 */
package com.torbedor.iReader.JNI.tuya;

public class JNITuyaSnapshootResponsePos 
{
	public String [] tuyaIDs;
	public String pagePos;
}
