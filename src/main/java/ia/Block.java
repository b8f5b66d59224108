/*
 * Generic holder pairing a value of type T with one of the TYPE_ codes. It also keeps an index,
 * four edge offsets and an optional text array. The value starts null and the offsets start at
 * zero.
 */
package ia;

public class Block<T> extends BaseModel {
          public static final int TYPE_NONE = 0;
          public static final int TYPE_PLAIN = 1;
          public static final int TYPE_RICH = 2;
          public static final int TYPE_FILE = 3;
          public static final int TYPE_LINK = 4;
          public static final int TYPE_IMAGE = 5;
          public static final int TYPE_TEXT = 6;
          public T value = null;
          public int type;
          public int index = 0;
          public int left = 0;
          public int top = 0;
          public int right = 0;
          public int bottom = 0;
          public String[] texts;
}
