package bookdata;

/**
 * result callback
 */
public interface ResultCallback<T> {
	/**
	 * Delivers one asynchronous result to the caller.
	 */
	void onResult(T data);
}
