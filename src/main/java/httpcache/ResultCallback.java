package httpcache;

/**
 * 响应数据的回调.
 */
public interface ResultCallback {

	/**
	 * 回调方法
	 * 
	 * @param request
	 *            请求
	 * @param resultType
	 *            结果类型
	 * @param result
	 *            结果数据
	 * @param source
	 *            结果来源
	 */
	void onResult(CacheRequest request, ResultType resultType, Object result, ResponseListener.Source source);
}
