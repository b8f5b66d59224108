package app.reader.book;

/**
 * 具体类型数据回调
 *
 * @param <T> 回调数据类型
 */
public interface ValueCallback<T> {
	/**
	 * Receives one result of type T.
	 */
	void onValue(T result);
}
