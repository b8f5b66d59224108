/*
 * Delivers one page of items with page totals, or an error.
 */
package bookdata;

import java.util.List;

/**
 * callback interface
 */
public interface ListCallback<T> {
	void onLoaded(int page, List<T> list, int totalPages, int total);

	void onError(String error);
}
