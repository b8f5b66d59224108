package p6;

/**
 * General math-related and numeric utility functions.
 */
public final class MathUtils {

  /**
   * Rounds its argument to the nearest int, where x.5 rounds up to x+1. Half rounds
   * away from zero for negative values: -2.5 rounds to -3, not -2.
   *
   * @param d real value to round
   * @return nearest {@code int}
   */
  public static int round(final float d) {
    // Shifts by 0.5 away from zero before the cast truncates toward zero: 2.5 gives 3, -2.5 gives
    // -3.
    return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
  }

  public static float distance(final float aX, final float aY, final float bX, final float bY) {
    final float xDiff = aX - bX;
    final float yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  public static float distance(final int aX, final int aY, final int bX, final int bY) {
    final int xDiff = aX - bX;
    final int yDiff = aY - bY;
    // Int squares overflow once a difference exceeds 46340.
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  /**
   * @param array values to sum
   * @return sum of values in array
   */
  public static int sum(final int[] array) {
    // An empty array gives 0.
    int count = 0;
    for (final int a : array) {
      count += a;
    }
    return count;
  }

}
