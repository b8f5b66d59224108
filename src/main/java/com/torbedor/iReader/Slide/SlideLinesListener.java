/*
 * Callback interface that receives the slide lines once they are loaded.
 */
package com.torbedor.iReader.Slide;

import java.util.ArrayList;

public interface SlideLinesListener
{
	void onSlideLinesLoaded(ArrayList<SlideLine> lines);
}
