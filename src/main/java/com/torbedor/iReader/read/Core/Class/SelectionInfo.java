/*
 * Bundles the selected text with its document range and screen points; all three start non-null,
 * with the text empty.
 */
package com.torbedor.iReader.read.Core.Class;

public class SelectionInfo
{
	public String text = "";
	public PositionRange positions = new PositionRange();
	public PointPair points = new PointPair();
}
