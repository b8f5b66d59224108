/*
 * Holds a piece of text, its start and end, and an array of short codes.
 */
package com.torbedor.iReader.read.Core.Class;

public class TextSegment
{
	public int start;
	public int end;
	public String text;
	public short[] codes;
}
