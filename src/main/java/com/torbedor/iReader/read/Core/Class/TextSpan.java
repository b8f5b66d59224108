/*
 * Holds a piece of text with a width and a height.
 */
package com.torbedor.iReader.read.Core.Class;

public class TextSpan
{
	public String	text;
	public float	width;
	public float	height;
}
