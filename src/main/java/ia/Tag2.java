/*
 * Name with a kind code; the KIND_ constants run from 1 to 3, so an unset kind of 0 matches none
 * of them.
 */
package ia;

public class Tag2 {
          public static final int KIND_READ = 1;
          public static final int KIND_BOOK = 2;
          public static final int KIND_STORY = 3;
          public String name;
          public int kind;
}
