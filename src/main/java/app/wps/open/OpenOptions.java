package app.wps.open;

/**
 * Shared contract for configuring one document launch; implementations keep each setting and send
 * them all together when openFile is called.
 */
public interface OpenOptions {

    /**
     * 文件打开的模式：普通模式
     */
    int MODE_NORMAL = 0;

    /**
     * 文件打开的模式：只读模式
     */
    int MODE_READ_ONLY = 1;

    /**
     * 文件打开的模式：阅读模式
     */
    int MODE_READ_MODE = 2;

    /**
     * 文件打开的模式：仅保存模式
     */
    int MODE_SAVE_ONLY = 3;

    /**
     * 设置文件打开的方式
     *
     * @param mode 文件打开的方式 {@link OpenOptions#MODE_NORMAL}、{@link OpenOptions#MODE_READ_ONLY}、
     * {@link OpenOptions#MODE_READ_MODE}、{@link OpenOptions#MODE_SAVE_ONLY}
     */
    void setOpenMode(int mode);

    /**
     * 文件保存以后，是否发送广播出去
     *
     * @param send 文件保存以后，是否发送广播出去
     */
    void setSendSaveBroad(boolean send);

    /**
     * 退出文档以后，是否发送广播出去
     *
     * @param sendCloseBroad 退出文档以后，是否发送广播出去
     */
    void setSendCloseBroad(boolean sendCloseBroad);

    /**
     * 设置使用第三方打开该文件的包名
     */
    void setThirdPackage(String thirdPackage);

    /**
     * 清除文档历史记录
     */
    void setClearBuffer(boolean clearBuffer);

    /**
     * 如果清除文档历史记录，是不是要连缓存也清除掉
     */
    void setClearTrace(boolean clearTrace);

    /**
     * 如果清除文档历史记录，是不是要包文件也清除掉
     */
    void setClearFile(boolean clearFile);

    /**
     * 设置浏览进度（百分比）
     */
    void setReadPercent(float readPercent);

    /**
     * 设置打开的时候，文档是否需要自动跳转
     */
    void setAutoJump(boolean autoJump);

    /**
     * 点击保存，生成另存为路径
     */
    void setSavePath(String savePath);

    /**
     * 设置打开文档的内容缩放比例，整数
     */
    void setReadZoom(int readZoom);

    /**
     * 设置打开文档的内容在X轴方向的偏移
     */
    void setReadOffsetX(int readOffsetX);

    /**
     * 设置打开文档的内容在Y轴方向的偏移
     */
    void setReadOffsetY(int readOffsetY);

    /**
     * 打开文件
     *
     * @param filePath 文件路径
     */
    boolean openFile(String filePath);

}
