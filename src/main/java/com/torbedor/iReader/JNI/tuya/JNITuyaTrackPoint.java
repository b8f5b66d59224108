package com.torbedor.iReader.JNI.tuya;

/**
 * One point of a handwritten stroke as the native editor keeps it (nativeAddPoint,
 * nativeListPoints): its place relative to the page centre, its time and the pen pressure.
 */
public class JNITuyaTrackPoint
{
	public float x;
	public float y;
	public int timestamp;
	public float pressure;
}
