/*
 * Reads 16 bytes at the file's current position and splits them into four ints at offsets 0, 4, 8
 * and 12 through ByteUtil.readInt. An IOException is logged and reported as false.
 */
package e8;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PmglHeader {
	
	public static final String SIGNATURE = "PMGL";
	
	public static final int HEADER_SIZE = 16;
	
	public static final int BLOCK_HEADER_SIZE = 20;
	
	public String signature = SIGNATURE;
	
	public int headerLength = 0;
	
	public int reserved = 0;
	
	public int blockNext = 0;
	
	public int blockPrev = 0;
	
	public boolean readHeader(RandomAccessFile file){
		byte[] header = new byte[HEADER_SIZE];
		try {
			file.read(header, 0, HEADER_SIZE);
			this.headerLength = ByteUtil.readInt(header, 0);
			this.reserved = ByteUtil.readInt(header, 4);
			this.blockNext = ByteUtil.readInt(header, 8);
			this.blockPrev = ByteUtil.readInt(header, 12);
		}catch(IOException e){
			ErrorLogger.getInstance().log(1, "PMGL",
										"read",
										e.getLocalizedMessage());
			return false;
		}		
		return true;
	}
}
