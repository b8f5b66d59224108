/*
 * Reads an 84-byte block from the file's current position and accepts it only when it starts with
 * "ITSP" and holds version 1, then copies its little-endian int fields.
 */
package e8;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ItspHeader
{
	public static final String itspSignature = "ITSP";
	public static final int headerSize = 84;
	public static final int expectedVersion = 1;

	public String signature;
	public int version;
	public int headerLength;
	public int timestamp;
	public int languageId;
	public int guid1;
	public int guid2;
	public int guid3;
	public int guid4;
	public int field44;
	public int field48;

	public boolean load(RandomAccessFile in) throws IOException
	{
		byte[] b = new byte[headerSize];
		in.read(b, 0, headerSize);

		signature = new String(b, 0, 4);
		// On a mismatch load returns false at once, and the later fields keep whatever values an
		// earlier load gave them.
		if (!signature.equals(itspSignature))
		{
			ErrorLogger.getInstance().log(1, "ITSP", "read", "signature error:" + signature);
			return false;
		}
		version = ByteReader.readIntLE(b, 4);
		if (version != expectedVersion)
		{
			ErrorLogger.getInstance().log(1, "ITSP", "read", "version error:" + version);
			return false;
		}
		headerLength = ByteReader.readIntLE(b, 8);

		timestamp = ByteReader.readIntLE(b, 16);
		languageId = ByteReader.readIntLE(b, 20);
		// Four consecutive ints at offsets 24 to 36 are kept raw; offset 40 is skipped and reading
		// resumes at 44.
		guid1 = ByteReader.readIntLE(b, 24);
		guid2 = ByteReader.readIntLE(b, 28);
		guid3 = ByteReader.readIntLE(b, 32);
		guid4 = ByteReader.readIntLE(b, 36);
		field44 = ByteReader.readIntLE(b, 44);
		field48 = ByteReader.readIntLE(b, 48);
		return true;
	}
}
