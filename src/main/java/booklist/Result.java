/*
 * Parsed reply with one typed data field over BaseResult's code and message.
 */
package booklist;

public class Result<T> extends BaseResult {
    public T data;
}
