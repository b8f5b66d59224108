/*
 * Callback taking a selection code, SELECT_FIRST or SELECT_SECOND.
 */
package app.chapterlist;

public interface OnSelectListener{
	public final static int SELECT_FIRST = 1;
	public final static int SELECT_SECOND = 2;
	public void onSelect(int which);
}
