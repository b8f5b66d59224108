/*
 * Mutable holder of a label, a byte flag and two counts.
 */
package reader;

public final class BookLabel
{

  public String label;
  
  public byte flag;

  public int readCount;

  public int bookCount;

}
