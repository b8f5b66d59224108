/*
 * Plain holder of a name, a path, a size and a count.
 */
package ba;

public class StoryInfo {
	public String name;
	public int size;
	public int count;
	public String path;
}
