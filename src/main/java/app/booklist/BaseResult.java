/*
 * Shared status header for parsed server replies; code stays -1 when no reply was read.
 */
package app.booklist;

public class BaseResult {
	public int code = -1;
	public String msg = "";
}
