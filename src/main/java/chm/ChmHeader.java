/*
 * Decodes the leading "ITSF" header from the file's current position, accepting versions 2 and 3.
 * It also picks a character encoding name from the header's language id, falling back to
 * iso-8859-1. Version 3 headers carry an extra 8-byte data offset after the common 0x58 bytes,
 * while for version 2 the offset is derived from the content fields. Failures are logged through
 * ErrorLogger and reported as false.
 */
package chm;

import e8.ByteReader;
import e8.ErrorLogger;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ChmHeader
{
	public static final String SIGNATURE = "ITSF";
	public static final int VERSION_2 = 2;
	public static final int VERSION_3 = 3;

	public static final int HEADER_LENGTH_V2 = 0x58;
	public static final int HEADER_LENGTH_V3 = 0x60;

	public String signature;
	public int version;
	public int timestamp;
	public int dirOffset;

	public int languageId;
	public long contentOffset;
	public long contentLength;
	public long dataOffset;

	/**
	 * This stays iso-8859-1 until read() gets as far as decoding the language id.
	 */
	public String encoding = new String("iso-8859-1");

	public boolean read(RandomAccessFile file) throws IOException
	{
		byte[] data = new byte[HEADER_LENGTH_V2];
		file.read(data, 0, HEADER_LENGTH_V2);
		signature = new String(data, 0, 4);
		if (!signature.equals(SIGNATURE))
		{
			ErrorLogger logger = ErrorLogger.getInstance();
			logger.set(1, "ITSF", "read", "signature error:" + signature);
			return false;
		}

		version = ByteReader.readIntLE(data, 4);
		if (version != VERSION_2 && version != VERSION_3)
		{
			ErrorLogger logger = ErrorLogger.getInstance();
			logger.set(1, "ITSF", "read", "version error:" + version);
			return false;
		}
		timestamp = ByteReader.readIntLE(data, 8);
		dirOffset = ByteReader.readIntLE(data, 16);
		languageId = ByteReader.readIntLE(data, 20);

		encoding = encodingForLanguage();

		contentOffset = ByteReader.readLongLE(data, 72);
		contentLength = ByteReader.readLongLE(data, 80);

		if (version == VERSION_3)
		{
			// All common fields are already decoded, so the start of the buffer can be reused;
			// this read continues right after byte 0x58 and leaves the file pointer at 0x60.
			file.read(data, 0, 8);
			dataOffset = ByteReader.readLongLE(data, 0);
		}
		else
		{
			// For example, a content offset of 0x100 with length 0x50 gives a data offset of
			// 0x150.
			dataOffset = contentOffset + contentLength;
		}

		return true;
	}

	public int headerLength()
	{
		if (version == VERSION_2)
		{
			return HEADER_LENGTH_V2;
		}
		else if (version == VERSION_3)
		{
			return HEADER_LENGTH_V3;
		}
		// Returns 0 before read() has run, or for a version it rejected.
		return 0;
	}

	public String encodingForLanguage()
	{
		switch (languageId)
		{
		case 1025:
		{
			return "iso-8859-6";
		}
		case 1028:
		{
			return "big5";
		}
		case 1029:
		{
			return "ISO-8859-2";
		}
		case 1032:
		{
			return "ISO-8859-7";
		}
		case 1037:
		{
			return "ISO-8859-8";
		}
		case 1041:
		{
			return "euc-jp";
		}
		case 1042:
		{
			return "euc-kr";
		}
		case 1049:
		{
			return "ISO-8859-5";
		}
		case 1055:
		{
			return "ISO-8859-9";
		}
		case 2052:
		{
			return "gbk";
		}
		case 3076:
		{
			return "big5";
		}
		default:
		{
			return "iso-8859-1";
		}
		}
	}
}
