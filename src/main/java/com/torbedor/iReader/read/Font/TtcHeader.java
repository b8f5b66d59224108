/*
 * Parses a TrueType collection header. It checks the ttcf tag and a version of 1 or 2. It then
 * reads the offset of each member font's offset table, plus the DSIG fields for version 2. A
 * missing tag raises ERR_TTC_TAG_EXCEPTION, which callers use to tell a single font from a
 * collection.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class TtcHeader {
	int version;
	int numFonts;
	long[] tableOffsets;
	long dsigTag;
	long dsigLength;
	long dsigOffset;
	byte[] tag = new byte[4];

	public final boolean isTtcTag() throws IOException {
		return ((tag[0] == 't') || (tag[0] == 'T'))
				&& ((tag[1] == 't') || (tag[1] == 'T'))
				&& ((tag[2] == 'c') || (tag[2] == 'C'))
				&& ((tag[3] == 'f') || (tag[3] == 'F'));
	}

	public boolean read(DataInput input) throws IOException, FontException {
		tag[0] = 0;
		input.readFully(tag);
		if (!isTtcTag()) {
			throw new FontException(FontException.ERR_TTC_TAG_EXCEPTION, 0);
		}
		version = input.readInt();
		// The version is a 16.16 value, so 0x00010000 means 1.0 and 0x00020000 means 2.0.
		if (version != 0x0001 << 16 && version != 0x0002 << 16)
			throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT,
					version);
		numFonts = input.readInt();
		if (numFonts < 0) {
			throw new IOException("invalid font count: " + numFonts);
		}
		// Before allocating, the count is checked against the bytes left at 4 bytes per offset;
		// e.g. 3 fonts need 12 bytes. A corrupt count then fails with IOException instead of a
		// huge array.
		if (input instanceof RandomAccessFile) {
			RandomAccessFile raf = (RandomAccessFile) input;
			long remaining = raf.length() - raf.getFilePointer();
			if ((long) numFonts * 4 > remaining) {
				throw new IOException("invalid font count: " + numFonts);
			}
		}
		// The array is reused when it is large enough, so only the first numFonts entries belong
		// to this read.
		if (tableOffsets == null || tableOffsets.length < numFonts)
			tableOffsets = new long[numFonts];
		for (int i = 0; i < numFonts; i++) {
			tableOffsets[i] = 0x7fffffff & input.readInt();
		}
		if (version == 0x0002 << 16) {
			dsigTag = 0x7fffffff & input.readInt();
			dsigLength = 0x7fffffff & input.readInt();
			dsigOffset = 0x7fffffff & input.readInt();
		}
		return true;
	}
}
