/*
 * Adds no members; any implementor is also a ReadingAction, ReadAction and Reader.
 */
package fk;

public interface MyNovelReader extends ReadingAction {
}
