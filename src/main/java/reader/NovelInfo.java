/*
 * Plain mutable record of a book's descriptive metadata and file path, with no defaults.
 */
package reader;

public class NovelInfo
{
  public String title;
  public String author;
  public String description;
  public String publisher;
  public String language;
  public int pages;
  public int size;
  public int year;
  public String filePath;
}
