package com.torbedor.iReader.point;

import java.util.HashMap;

/**
 * Told when the red-point items change, with the current items keyed by id.
 */
public interface PointCallback {
	void onPointsChanged(HashMap<String, PointItem> items);
}
