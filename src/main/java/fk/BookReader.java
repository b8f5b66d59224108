/*
 * Adds no members to Reader, and NovelReader extends it further.
 */
package fk;

public interface BookReader extends Reader {
}
