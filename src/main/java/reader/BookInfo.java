/*
 * Mutable record of book state: text fields, counters, limits and a ReadMode. Equality and hashing
 * depend only on bookPath, mode and identifier; every other field can change without affecting set
 * or map lookups. The constructor sets all ten strings to empty and both limits to 100000000, the
 * same values the field initializers already assign.
 */
package reader;

public class BookInfo 
{
	public BookInfo()
	{
		this.storyText = "";
		this.elseText = "";
		this.readingText = "";
		this.readText = "";
		this.longText = "";
		this.ifText = "";
		this.gotoText = "";
		this.forText = "";
		this.charText = "";
		this.bookPath = "";
		this.maxLimit = 100000000L;
		this.superLimit = 100000000L;
	}

	  @Override
	  public boolean equals(Object other)
	  {
	    if (this == other)
	      return true;
	    if (other == null)
	      return false;
	    // Exact class comparison rather than instanceof, so a subclass instance never equals a
	    // BookInfo and equals stays symmetric.
	    if (BookInfo.class != other.getClass())
	      return false;
	    BookInfo bookInfo = (BookInfo)other;
	    // bookPath is public and can be set to null after construction, so both sides are checked
	    // for null first.
	    if (this.bookPath == null)
	    {
	      if (bookInfo.bookPath != null)
	        return false;
	    }
	    else if (!this.bookPath.equals(bookInfo.bookPath))
	      return false;
	    if (this.mode != bookInfo.mode)
	      return false;
	    return this.identifier == bookInfo.identifier;
	  }

	  @Override
	  public int hashCode()
	  {
	    // Uses the same three fields as equals, so equal objects hash equally; identifier is
	    // folded by XOR of its high and low halves, e.g. (1L<<32)|1 gives (1L<<32)^... casting to
	    // int yields 0.
	    return (31 * ((31 * (31 + (this.bookPath == null ? 0 : this.bookPath.hashCode()))) + this.mode) + (int)(this.identifier ^ this.identifier >>> 32));
	  }

	  public String readingText = "";
	  public String readText = "";
	  public String bookPath = "";
	  public String storyText = "";
	  public String ifText = "";
	  public String forText = "";
	  public String charText = "";
	  public String elseText = "";
	  public String gotoText = "";
	  public String longText = "";
	  public int mode;
	  public String className;
	  public byte level;
	  public long identifier;
	  public long timestamp;
	  public int breakCount;
	  public int finalCount;
	  /**
	   * Separate from the int mode above; kind plays no part in equals or hashCode.
	   */
	  public ReadMode kind;
	  public boolean enabled;
	  public int sortIndex;
	  public String thisName;
	  public int floatValue;
	  public int catchCount;
	  public boolean flagged;
	  public int helloValue;
	  public long maxLimit = 100000000L;
	  public long superLimit = 100000000L;
	  public int voidCount;
	  public int shortCount;
	  public long constantValue;
}
