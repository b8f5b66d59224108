package chm;

/**
 * Reads CHM files' variable-length integer entities
 */
public final class VarIntReader 
{
    private long value;
    private int nextOffset;
   
    public VarIntReader(byte[] arr, int offset)
    {
    	value = 0L;
    	
        // bytes with the high bit set are followed by more bytes of the value
        while ((arr[offset] & 0x80) != 0 && offset + 1 < arr.length)
        {
            value <<= 7;
            value += (arr[offset] & 0x7F);
            ++offset;
        }
        nextOffset = offset + 1;
        
        value <<= 7;
        value += arr[offset];
    }

    public long getValue()
    {
    	return value; 
    }

    public int getNextOffset()
    { 
    	return nextOffset; 
    }
}
