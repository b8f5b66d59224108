/*
 * Mutable holder of a note's style, id, text and content position.
 */
package app.reader.book;

public class NoteEntry {
	public int style;
	public String id;
	public String text;
	public String contentPos;
}
