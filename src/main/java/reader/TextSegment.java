package reader;

/**
 * Mutable text span with positions; both flags start false.
 */
public class TextSegment
{
  public int start;
  public int end;
  public int length;
  public int offset;
  public CharSequence text;
  public boolean selected = false;
  public boolean enabled = false;
}
