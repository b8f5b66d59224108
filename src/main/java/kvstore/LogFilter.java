package kvstore;

/**
 * Final class with no members.
 */
public final class LogFilter {
}
