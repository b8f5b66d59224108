package com.torbedor.iReader.cache.base;

/**
 * 将响应数据对象传给主线程执行，因此也可以自定义主线程
 * 注意：同一个Response会同时回调给多个主线程（取决于发起请求的多个主线程），因此对于Response数据建议只读。
 */
public interface ResponseDelivery {
	/**
	 * 成功时的回调
	 * @param request
	 * @param response
	 */
	public void postResponse(AppLockRunnable<?> request, Response<?> response);
	/**
	 * 成功时的回调+指定的任务
	 * @param request
	 * @param response
	 * @param runnable
	 */
	public void postResponseThenRun(AppLockRunnable<?> request, Response<?> response, Runnable runnable);
	/**
	 * 失败时的回调
	 * @param request
	 * @param error
	 */
	public void postError(AppLockRunnable<?> request, ErrorVolley error);
}
