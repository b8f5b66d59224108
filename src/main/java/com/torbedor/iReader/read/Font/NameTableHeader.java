/*
 * Reads the name table header: the format, the record count, and the offset from the table start
 * to its string storage.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;

public final class NameTableHeader {
	int format;
	int count;
	int stringOffset;
	
	public void read(DataInput input) throws IOException {
		format = 0x7fffffff & input.readShort();
		count = 0x7fffffff & input.readShort();
		stringOffset = 0x7fffffff & input.readShort();
	}
}
