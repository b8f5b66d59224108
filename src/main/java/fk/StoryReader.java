/*
 * Adds no members; implementors are also ReadingAction, ReadAction and Reader.
 */
package fk;

public interface StoryReader extends ReadingAction {
}
