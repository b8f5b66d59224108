/*
 * Sends paged GET requests for user and system notices, plus single or bulk delete requests, and
 * hands each response to a listener class that reads and updates this loader's fields. Each list
 * has its own page counter and in-flight flag. On success the listener clears the flag and
 * advances the page, so each load call fetches the next ten notices. release() nulls the callback,
 * and responses that arrive later are then dropped.
 */
package notice.loader;

import com.torbedor.iReader.tools.RequestUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import notice.callback.NoticeCallback;

public class NoticeLoader {
	public static final String TYPE_USER = "1";//个人消息
	public static final String TYPE_SYSTEM = "0";//系统消息

	/**
	 * compareAndSet in the load methods ignores a call while a request of the same kind is
	 * pending. The listeners reset the flag only on events 5 and 0.
	 */
	AtomicBoolean userLoading = new AtomicBoolean(false);
	AtomicBoolean systemLoading = new AtomicBoolean(false);

	/**
	 * Pages are 1-based. A value still at 1 makes a failure report isFirstPage as true.
	 */
	int userPage = 1;
	int systemPage = 1;

	NoticeCallback callback;
	public NoticeLoader(NoticeCallback callback) {
		this.callback = callback;
	}

	public void loadUserNotices(){
		if(userLoading.compareAndSet(false, true)){
			RequestUtil.onGetData(true, false, "https://api.bookapp.example/user/notice/get?type="+TYPE_USER+"&current_page="+userPage+"&page_size=10", new UserNoticeCallback(this));
		}
	}



	public void loadSystemNotices(){
		if(systemLoading.compareAndSet(false, true)){
			RequestUtil.onGetData(true, false, "https://api.bookapp.example/user/notice/get?type="+TYPE_SYSTEM+"&current_page="+systemPage+"&page_size=10", new SystemNoticeCallback(this));
		}
	}

	public void deleteNotice(String type, String subType, int id){
		requestDelete(false, type, id, "https://api.bookapp.example/user/notice/single/empty?type="+type+"&subtype="+subType+"&notice_id="+id);
	}
	public void deleteAllNotices(String type){
		requestDelete(true, type, 0, "https://api.bookapp.example/user/notice/empty?type="+type);
	}

	private void requestDelete(boolean isAll, String type, int id, String url) {
		RequestUtil.onGetData(true, false, url, new DeleteNoticeCallback(this, type, isAll, id));
	}

	public void release(){
		callback = null;
	}
}
