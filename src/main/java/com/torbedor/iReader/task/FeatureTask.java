/*
 * Keeps a fixed number of 64-bit feature words tied to a date, read and written by index, where
 * single bits can be OR-ed into a word without clearing the others.
 */
package com.torbedor.iReader.task;

import java.util.Date;

public class FeatureTask extends TaskRecord {
	private long[] features;

	public FeatureTask(Date date, int size) {
		super(date);

		features = new long[size];
	}

	public int getFeatureCount() {
		if (null == features)
			return 0;

		return features.length;
	}

	public long getFeature(int index) throws IndexOutOfBoundsException {
		if (index >= getFeatureCount())
			throw new IndexOutOfBoundsException("Feature Index > Max");

		return features[index];
	}
       
	public void setFeatureBit(int index, int bit) throws IndexOutOfBoundsException, IllegalArgumentException {	
		if (index >= getFeatureCount())
			throw new IndexOutOfBoundsException("Feature Index > Max");

		if (bit < 1 || bit > 64)
			throw new IllegalArgumentException("FeatureBit Error");

		// Bit numbers are one-based: bit 1 adds value 1 (the lowest bit), and bit 64 shifts 1L by
		// 63 and so sets the sign bit.
		features[index] |= (0x01l << (bit - 1));
	}

	public void setFeature(int index, long feature) throws IndexOutOfBoundsException {
		if (index >= getFeatureCount())
			throw new IndexOutOfBoundsException("Feature Index > Max");

		features[index] = feature;
	}

}
