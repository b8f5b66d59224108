package alrebex;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;

import java.util.List;

import bean.AlreBex;
import bookdata.ListCallback;
import ea.AlreBexListTask;

/**
 * Fetches the cloud shelf from the server page by page. Each page reaches the callback as it
 * arrives; the next page is asked for until the last page the server reports, and an error ends
 * the fetch.
 */
public class AlreBexLoader {

    private static AlreBexLoader instance;

    private AlreBexListTask task;

    private int page;

    public static synchronized AlreBexLoader getInstance() {
        if (instance == null) {
            instance = new AlreBexLoader();
        }
        return instance;
    }

    /**
     * @param params query parameters appended to the list url, starting with '&'
     */
    public void fetchBooks(ListCallback<AlreBex> callback, String params) {
        page = 1;
        requestPage(callback, params);
    }

    private void requestPage(final ListCallback<AlreBex> callback, final String params) {
        String url = URL.appendURLParam(URL.CLOUD_BOOK_LIST_V2 + "?cloudType=1&pageIndex=" + page + params);
        task = new AlreBexListTask(new ListCallback<AlreBex>() {
            @Override
            public void onLoaded(int index, List<AlreBex> list, int totalPages, int total) {
                callback.onLoaded(index, list, totalPages, total);
                // A cleared loader has no task any more, so no further page is asked for.
                if (task != null && index < totalPages) {
                    page = index + 1;
                    requestPage(callback, params);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, page, Account.getInstance().getUserName(), Account.getInstance().getSessionId(), url);
        task.startTask();
    }

    /**
     * Cancels a running fetch, so the next fetch starts again from the first page.
     */
    public void clear() {
        if (task != null) {
            task.cancel();
        }
        task = null;
        page = 0;
    }
}
