/*
 * Plain holder of a font's name, size, style and color.
 */
package com.torbedor.iReader.read.Core.Class;

public class FontInfo
{
	public String name;
	public int    size;
	public int    style;
	public int    color;
}
