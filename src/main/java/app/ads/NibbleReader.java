package app.ads;

import com.google.android.gms.internal.ads.zzfd;

/**
 * Reads values of 8 or 16 bits, or otherwise 4-bit halves of a byte,
 * depending on the field size read from the header.
 */
public final class NibbleReader
  implements ValueProvider
{
  public final int size;
  public final int mode;
  public final zzfd input;
  public int lastByte;
  public int nibbleIndex;

  public NibbleReader(IndexedWrapper wrapper)
  {
    input = wrapper.data;
    input.read(12);
    mode = (input.for__3() & 0xFF);
    size = input.for__3();
  }

  public final int getThirdValue()
  {
    if (mode == 8) {
      return input.shll();
    }
    if (mode == 16) {
      return input.char__3();
    }
    // Any mode other than 8 or 16 yields two values per byte: the high nibble on even calls, then
    // the low nibble from the cached byte. For example, byte 0xA7 gives 10, then 7.
    int j = nibbleIndex;
    nibbleIndex = (j + 1);
    if (j % 2 == 0)
    {
      j = input.shll();
      lastByte = j;
      return (j & 0xF0) >> 4;
    }
    return lastByte & 0xF;
  }

  public final int getFirstValue()
  {
    // Always -1 for this reader.
    return -1;
  }

  public final int getSecondValue()
  {
    return size;
  }
}
