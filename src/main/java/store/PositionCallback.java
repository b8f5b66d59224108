package store;

/**
 * Callback that reports position changes to a listener.
 */
public interface PositionCallback {
    /**
     * @param oldPosition 开始的position
     * @param newPosition 结束的position
     */
    boolean onPositionPair(int oldPosition, int newPosition);

    /**
     * @param newPosition 结束的position
     */
    void onPosition(int newPosition);
}
