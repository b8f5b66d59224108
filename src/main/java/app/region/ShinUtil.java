/*
 * Holds an empty tag constant and a record method that does nothing.
 */
package app.region;

public class ShinUtil {

	public static final String EMPTY_TAG = "";
	
	public static void record(int inta,long longb) {
		// no-op
	}
	
}
