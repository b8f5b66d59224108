package chm;

import e8.ByteReader;
import e8.ErrorLogger;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The LZX control data ("LZXC") of the compressed section: the window size, and how many blocks
 * lie between two points where the decompressor starts afresh.
 */
public class ResetTable
{
	public static final String SIGNATURE = "LZXC";
	public static final int HEADER_LENGTH = 0x1C;

	public String signature;
	public int version;
	/** Blocks between two reset points. */
	public int resetInterval;
	/** Window size in bytes. */
	public int windowSize;
	public int windowsPerReset;

	/**
	 * Version 2 gives the reset interval and the window size in units of 0x8000 bytes. The reset
	 * interval is turned into a block count, a block being half a window.
	 */
	public boolean read(RandomAccessFile file) throws IOException
	{
		byte[] buffer = new byte[HEADER_LENGTH];
		file.read(buffer, 0, HEADER_LENGTH);
		signature = new String(buffer, 4, 4);
		if (!signature.equals(SIGNATURE))
		{
			ErrorLogger logger = ErrorLogger.getInstance();
			logger.set(1, "LZXC", "read", "signature error:" + signature);
			return false;
		}

		version = ByteReader.readIntLE(buffer, 8);
		int interval = ByteReader.readIntLE(buffer, 0x0C);
		windowSize = ByteReader.readIntLE(buffer, 0x10);
		windowsPerReset = ByteReader.readIntLE(buffer, 0x14);
		if (version == 2)
		{
			interval *= 0x8000;
			windowSize *= 0x8000;
		}

		if (windowSize < 2 || interval <= 0 || windowsPerReset <= 0)
		{
			ErrorLogger logger = ErrorLogger.getInstance();
			logger.set(1, "LZXC", "read", "bad values:" + interval + "," + windowSize);
			return false;
		}

		resetInterval = interval / (windowSize / 2) * windowsPerReset;
		if (resetInterval <= 0)
			resetInterval = 1;

		return true;
	}

	public int getWindowSize()
	{
		return windowSize;
	}
}
