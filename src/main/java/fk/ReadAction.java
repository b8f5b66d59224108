/*
 * Adds no members to Reader, and ReadingAction builds on it.
 */
package fk;

public interface ReadAction extends Reader {
}
