/*
 * Reads the offset table at the start of an sfnt font as six big-endian 16-bit fields. These are
 * the version, the table count and the binary search fields. It rejects some versions with
 * ERR_VERSION_NOT_SUPPORT.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;

public final class FontHeader {
	int majorVersion;
	int minorVersion;
	int tableCount;
	int searchRange;
	int entrySelector;
	int rangeShift;
	
	public void read(DataInput input) throws IOException, FontException {
		// The mask clears bit 31 of the sign-extended short, so the stored values are never
		// negative.
		majorVersion = 0x7fffffff & input.readShort();
		minorVersion = 0x7fffffff & input.readShort();
		// Throws only when the major version is not 1 and the minor version is not 0 at once. The
		// error value packs the major version into the high 16 bits and the minor version into the
		// low bits.
		if (majorVersion == 1 || minorVersion == 0) {
			//supported
		} else {
			throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, ((majorVersion << 16) | minorVersion));
		}

		tableCount = 0x7fffffff & input.readShort();
		searchRange = 0x7fffffff & input.readShort();
		entrySelector = 0x7fffffff & input.readShort();
		rangeShift = 0x7fffffff & input.readShort();
	}
}
