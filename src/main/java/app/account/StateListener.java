/*
 * Listener for account login state, with byte constants for idle, busy and failed delivered as an
 * int.
 */
package app.account;

/**
 * 帐号登录状态 回调
 */
public interface StateListener {
	public static final byte STATE_IDLE = 1;
	public static final byte STATE_BUSY = 2; // 进行中
	public static final byte STATE_FAILED = 3; // 失败
	void onStateChanged(int state);
}
