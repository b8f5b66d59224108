/*
 * Contract for painting information onto a Canvas: numeric parameters are set by type code, then
 * drawToCanvas renders a JNIInformation into an area with a full-screen flag.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Canvas;

import com.torbedor.iReader.JNI.ui.JNIInformation;
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea;

public interface IJNIPaintInfoBar {
	void setPaintParam(int enumType, float param);
	
	void drawToCanvas(JNIInformation InformationInfo,
			Canvas canvas, JNIInformationbarArea area, boolean isFullScreen);
}
