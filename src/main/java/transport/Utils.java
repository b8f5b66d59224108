/*
 * Declares an empty final class that has no declared members at all.
 */
package transport;

public final class Utils {}
