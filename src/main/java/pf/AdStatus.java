package pf;

/**
 * The result codes the rewarded ad slots hand their listeners, read from the ad manager's events
 * ("displayed", "rewarded", "display_fail", "load_fail", ...).
 */
public final class AdStatus {

    public static final int NONE = 0;
    public static final int STARTED = 1;  // 开始播放
    public static final int FINISHED = 2; // 播放完毕
    public static final int FAILED = 3;   // 展示失败

    private AdStatus() {
    }

    public static int toCode(String event) {
        if ("displayed".equals(event)) {
            return STARTED;
        } else if ("rewarded".equals(event)) {
            return FINISHED;
        } else if ("display_fail".equals(event) || "load_fail".equals(event)) {
            return FAILED;
        }
        return NONE;
    }

    /**
     * A finished or failed show ends the slot's round.
     */
    public static boolean isTerminal(int status) {
        return status == FINISHED || status == FAILED;
    }
}
