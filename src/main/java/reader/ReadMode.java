package reader;

/**
 * Holds a reading type plus a count and ratio; the type is meant to be one of the four TYPE
 * constants.
 */
public final class ReadMode
{
	  public static final int TYPE_BOOK = 0;
	  public static final int TYPE_STORY = 1;
	  public static final int TYPE_NOVEL = 2;
	  public static final int TYPE_PATH = 3;
	  public int type;
	  public int count;
	  public float ratio;
	  
	  public ReadMode()
	  {
	    this.type = TYPE_BOOK;
	    this.count = 0;
	    this.ratio = 0.0F;
	  }
	  
	  /**
	   * type is not checked against the constants; count and ratio stay at their zero defaults.
	   */
	  public ReadMode(int mode)
	  {
		  this.type = mode;
	  }
}
