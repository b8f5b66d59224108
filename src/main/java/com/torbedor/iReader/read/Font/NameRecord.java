/*
 * Reads one 12-byte name table record as six big-endian 16-bit fields and picks the charset for
 * decoding its string.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;

public final class NameRecord {
	int platformId;
	int encodingId;
	int languageId;
	int nameId;
	int length;
	int offset;
	
	public void read(DataInput input) throws IOException {
		platformId = 0x7fffffff & input.readShort(); 
		encodingId = 0x7fffffff & input.readShort(); 
		languageId = 0x7fffffff & input.readShort(); 
		nameId = 0x7fffffff & input.readShort(); 
		length = 0x7fffffff & input.readShort(); 
		offset = 0x7fffffff & input.readShort(); 
	}
	
	public final String getCharsetName() {
		// Strings on platform 1 (Macintosh) decode as ISO-8859-1, and every other platform is
		// decoded as UTF-16BE.
		if (1 == platformId) {
			return "ISO-8859-1";
		} else {
			return "UTF-16BE";
		}
	}
}
