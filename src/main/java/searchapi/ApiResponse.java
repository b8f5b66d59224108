package searchapi;

/**
 * A parsed search server reply: code (0 is success), msg and the data of type T.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;
}
