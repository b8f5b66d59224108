/*
 * Mutable holder of visibility, name, path, title, page count and size.
 */
package reader;

public class ReadingInfo
{
  public boolean visible;
  public String name;

  public String path;

  public String title;
  public int pages;

  public int size;
}
