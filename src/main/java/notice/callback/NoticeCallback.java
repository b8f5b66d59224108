package notice.callback;

import java.util.List;

import notice.model.NoticeBean;

/**
 * Receives results from NoticeLoader. Callbacks stop arriving once the loader is released, so
 * implementations need not guard against a dead host themselves.
 */
public interface NoticeCallback {
	/**
	 * 页面加载成功
	 * @param hasMore 是否有下一页
	 */
	void onUserPageLoaded(List<NoticeBean> list, boolean hasMore);
	/**
	 * 加载错误
	 * @param isFirstPage 是否第一页
	 */
	void onUserLoadFailed(boolean isFirstPage);
	/**
	 * 页面加载成功
	 * @param hasMore 是否有下一页
	 */
	void onSystemPageLoaded(List<NoticeBean> list, boolean hasMore);
	/**
	 * 加载错误
	 * @param isFirstPage 是否第一页
	 */
	void onSystemLoadFailed(boolean isFirstPage);

	/**
	 * 单条清除成功
	 * @param type {@link NoticeBean#TYPE_COMMON}、{@link NoticeBean#TYPE_REMIND}
	 * @param noticeId 消息的id
	 */
	void onSingleEmpty(String type, int noticeId);
	/**
	 * 全部清除成功
	 * @param type {@link NoticeBean#TYPE_COMMON}、{@link NoticeBean#TYPE_REMIND}
	 */
	void onEmptyAll(String type);
	/**
	 * 清除失败
	 * @param type {@link NoticeBean#TYPE_COMMON}、{@link NoticeBean#TYPE_REMIND}
	 */
	void onEmpty(String type);
}
