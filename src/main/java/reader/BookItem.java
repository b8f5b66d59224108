/*
 * Pairs an integer index with two optional nested records: Names (name, author, summary, cover)
 * and Details (title, author, novel text, path, name, genre, summary). Every member is a plain
 * getter or setter with no validation or copying, and all fields are public, so callers may bypass
 * the accessors. Both nested references are null until set, so readers of getSource or getInfo
 * must handle null.
 */
package reader;

public class BookItem
{
  public int index;
  /**
   * The getter returns this stored reference itself, so changes made through it are visible
   * through the item.
   */
  public Details source;
  public Names info;

  public void setSource(Details source)
  {
    this.source = source;
  }

  public int getIndex()
  {
    return this.index;
  }

  public Details getSource()
  {
    return this.source;
  }

  public Names getInfo()
  {
    return this.info;
  }

  public void setInfo(Names info)
  {
    this.info = info;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  /**
   * Static nested, so instances can be created and filled without any enclosing BookItem.
   */
  public static class Names
  {
    public String name;
    public String author;
    public String summary;
    public String cover;

    public String getAuthor()
    {
      return this.author;
    }

    public String getName()
    {
      return this.name;
    }

    public String getCover()
    {
      return this.cover;
    }

    public String getSummary()
    {
      return this.summary;
    }

    public void setAuthor(String author)
    {
      this.author = author;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public void setCover(String cover)
    {
      this.cover = cover;
    }

    public void setSummary(String summary)
    {
      this.summary = summary;
    }
  }

  /**
   * Field names differ from accessor names for two properties: novelText backs getNovel/setNovel
   * and pathText backs getPath/setPath.
   */
  public static class Details
  {
    public String title;
    public String author;
    public String novelText;
    public String pathText;
    public String name;
    public String genre;
    public String summary;

    public String getTitle()
    {
      return this.title;
    }

    public String getAuthor()
    {
      return this.author;
    }

    public String getNovel()
    {
      return this.novelText;
    }

    public String getPath()
    {
      return this.pathText;
    }

    public String getName()
    {
      return this.name;
    }

    public String getGenre()
    {
      return this.genre;
    }

    public String getSummary()
    {
      return this.summary;
    }

    public void setTitle(String title)
    {
      this.title = title;
    }

    public void setAuthor(String author)
    {
      this.author = author;
    }

    public void setNovel(String novelText)
    {
      this.novelText = novelText;
    }

    public void setPath(String pathText)
    {
      this.pathText = pathText;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public void setGenre(String genre)
    {
      this.genre = genre;
    }

    public void setSummary(String summary)
    {
      this.summary = summary;
    }
  }
}
