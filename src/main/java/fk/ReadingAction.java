/*
 * Adds no members; MyNovelReader and StoryReader both extend it.
 */
package fk;

public interface ReadingAction extends ReadAction {
}
