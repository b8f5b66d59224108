/*
 * Plain record of an ID, start and end positions, and raw bytes.
 */
package com.torbedor.iReader.JNI.tuya;

public class JNITuyaNote 
{
	public String id;
	public String pos;//切点
	public String posEnd;
	public byte[] data;
}
