/*
 * Adds no members; implementors count as both BookReader and Reader.
 */
package fk;

public interface NovelReader extends BookReader {

}
