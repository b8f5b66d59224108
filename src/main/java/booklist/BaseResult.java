/*
 * Base response result: status code, initially -1, plus a message.
 */
package booklist;

public class BaseResult {
    public int code = -1;
    public String msg = "";
}
