/*
 * Mutable holder for an int start offset and an int end offset.
 */
package com.torbedor.net;

public class ByteRange {
	public int startOffset;
	public int endOffset;
}
