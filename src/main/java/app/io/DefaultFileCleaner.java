/*
 * Concrete FileCleaner subclass that adds no members of its own.
 */
package app.io;

public final class DefaultFileCleaner extends FileCleaner {
}
