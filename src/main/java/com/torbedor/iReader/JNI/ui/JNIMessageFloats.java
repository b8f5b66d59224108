/*
 * Carries four float arguments in one object; the constructor assigns them in order.
 */
package com.torbedor.iReader.JNI.ui;

public class JNIMessageFloats {
	public float arg1;
	public float arg2;
	public float arg3;
	public float arg4;

	public JNIMessageFloats(float arg1, float arg2, float arg3, float arg4) {
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
		this.arg4 = arg4;
	}
}
