/*
 * Parses the fixed 28-byte LZXC control block into public fields, checks the signature, reset
 * interval and window size, and derives frameCount from them. read(RandomAccessFile) takes the
 * bytes at the file's current position and passes them to read(byte[]). Both return false after
 * logging on any rejection, and fields set before that point keep their new values.
 */
package e8;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LzxcHeader 
{
	public static final int MIN_HEADER_SIZE = 24;	
	public static final int HEADER_SIZE = 28;
	public static final String SIGNATURE = "LZXC";
	
	public int length = 0;
	public String signature = "";
	public int version = 0;
	public int resetInterval = 0;
	public int windowSize = 0;
	public int entryCount = 0;
	public int dataOffset = 0;
	public int frameCount = 0;
	
	
	public boolean read(RandomAccessFile file)
	{
		byte[] data = new byte[HEADER_SIZE];
		
		try
		{
			file.read(data, 0, HEADER_SIZE);
		}
		catch (IOException e)
		{
			ErrorLogger.getInstance().log(1, "LZXCControl", 
					"read", e.getLocalizedMessage());
			return false;
		}
		
		return read(data);
	}
	
	
	public boolean read(byte[] data)
	{
		length = ByteUtils.readInt(data, 0);
		
		signature = new String(data, 4, 4);
		if (!signature.equals(SIGNATURE))
		{
			ErrorLogger.getInstance().log(1, "LZXCControl", 
					"read", "signature error:" + signature);
			return false;
		}
		
		version = ByteUtils.readInt(data, 8);
		resetInterval = ByteUtils.readInt(data, 12);
		windowSize = ByteUtils.readInt(data, 16);
		entryCount = ByteUtils.readInt(data, 20);
		
		// The last field is read only when the stored length says the block holds it; shorter
		// blocks get dataOffset 0.
		if (length >= HEADER_SIZE)
			dataOffset = ByteUtils.readInt(data, 24);
		else
			dataOffset = 0;

		// version 2 stores both values in units of 0x8000 bytes
		if (version == 2)
		{
			resetInterval *= 0x8000;
			windowSize *= 0x8000;
		}
		
		if (resetInterval == 0 || windowSize == 0)
		{
			ErrorLogger.getInstance().log(1, "LZXCControl", 
					"read", "resetInterval or windowSize is 0:" + 
							resetInterval + "," + windowSize);
			return false;
		}
		
		// Keeps windowSize/2 above zero so the divisions below cannot divide by zero; zero was
		// already rejected above.
		if (windowSize < 2)
		{
			ErrorLogger.getInstance().log(1, "LZXCControl", 
					"read", "windowSize is less than 2:" + windowSize);
			return false;
		}
		
		if (resetInterval < 0 || entryCount < 0)
		{
			ErrorLogger.getInstance().log(1, "LZXCControl", 
					"read", "resetInterval or entryCount is negative:" + 
							resetInterval + "," + entryCount);
			return false;
		}
		
		// A misaligned interval is only logged, and parsing goes on.
		if ((resetInterval % (windowSize/2)) != 0)
		{
			ErrorLogger.getInstance().log(1, "LZXCControl", 
					"read", "resetInterval%(windowSize/2) is not 0");
		}

		// Whole half-windows per reset interval, times entries, with the product taken in long so
		// it can be range-checked; e.g. version 2 with raw values 2 and 2 gives 65536/32768 = 2,
		// and 10 entries give 20 frames.
		long frames = (long)(resetInterval / (windowSize/2)) * entryCount;
		if (frames > Integer.MAX_VALUE)
		{
			ErrorLogger.getInstance().log(1, "LZXCControl", 
					"read", "frameCount out of range:" + frames);
			return false;
		}
		
		frameCount = (int)frames;
		
		return true;
	}
	
	
	/**
	 * Returns the zero-based position of the lowest set bit of windowSize, e.g. 0x10000 gives 16;
	 * a windowSize of 0 also returns 0 because the bit shifts out before any match.
	 */
	public int lowestBitIndex()
	{
		int bit = 1;
		int i = 1;

		while (bit != 0)
		{
			if ((windowSize & bit) != 0)
				break;
			bit <<= 1;
			i++;
		}
		
		if (bit == 0)
			return 0;
		
		return i-1;
	}
}
