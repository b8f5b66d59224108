/*
 * Holds a PMGI block header whose read takes only the 4-byte value at the file's current position;
 * the signature is not read and keeps its default.
 */
package e8;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PmgiHeader
{
	public static final int SIGNATURE_SIZE = 4;
	public static final int HEADER_SIZE = SIGNATURE_SIZE + 4;
	public static final String SIGNATURE = "PMGI";
	
	public String signature = SIGNATURE;
	public int value = 0;
	
	
	public boolean read(RandomAccessFile file)
	{
		byte[] data = new byte[4];
		
		try
		{
			file.read(data, 0, 4);
			value = ByteUtils.readInt(data, 0);
		}
		catch (IOException e)
		{
			ErrorLogger.getInstance().log(1, "PMGI", "read", e.getLocalizedMessage());
			return false;
		}
		
		return true;
	}
}
