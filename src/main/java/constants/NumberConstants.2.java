package constants;

/**
 * Shared integer constants.
 */
public final class NumberConstants {
    public static final int TEN = 10;
    public static final int TWENTY = 20;
}
