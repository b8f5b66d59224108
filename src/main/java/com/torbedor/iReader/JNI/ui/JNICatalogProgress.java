/*
 * Pairs a catalog index with a float percent; the constructor sets both.
 */
package com.torbedor.iReader.JNI.ui;

public class JNICatalogProgress 
{
	public int catalogIndex;
	public float percent;
	public JNICatalogProgress(int index, float value)
	{
		catalogIndex = index;
		percent = value;
	}
}
