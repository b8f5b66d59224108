package re;

/**
 * Called only for a cancel, not for a dismiss made in code.
 */
public interface CancelCallback {
    /**
     * 弹框为手动关闭，手动关闭的场景为返回键和点击弹框以外部分
     *
     * @param data 为弹框设置的数据信息
     */
    void onCancel(Object data);
}
