package permission;

/** 权限请求结果回调 */
public interface RequestCallback {
    /** 授权 */
    void allow();

    /** 拒绝 */
    void cancel();
}
