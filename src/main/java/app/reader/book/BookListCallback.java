/*
 * Callback that delivers a loaded slice of a list, or an error message.
 */
package app.reader.book;

import java.util.List;

/**
 * 书籍列表回调
 *
 * @param <T>
 */
public interface BookListCallback<T> {

	void onListLoaded(int total, List<T> data, int start, int count);

	void onError(String msg);

}
