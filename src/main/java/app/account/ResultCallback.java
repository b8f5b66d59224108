package app.account;

/**
 * 账号操作结果 回调
 */
public interface ResultCallback {
    void onStatus(int status);

    /**
     * @param isSuccess 是否成功
     * @param errorCode
     * @param bookNum   书籍数量
     * @param comicNum  漫画数量
     */
    void onResult(boolean isSuccess, int errorCode, int bookNum, int comicNum);
}
