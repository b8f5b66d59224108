package ea;

import bean.AlreBex;
import bookdata.ListCallback;

/**
 * The cloud books updated after a given time (URL.CLOUD_BOOK_LIST_V2 with updateTime): the answer
 * has the same form as the paged book list, so it is read the same way.
 */
public class AlreBexUpdateListTask extends AlreBexListTask {

	public AlreBexUpdateListTask(ListCallback<AlreBex> callback, int curPage, String userId,
			String userRights, String url) {
		super(callback, curPage, userId, userRights, url);
	}
}
