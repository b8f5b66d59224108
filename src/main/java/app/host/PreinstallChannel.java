package app.host;

/**
 * OPPO 预装渠道 (120152)
 *
 * 预装文件：/data/etc/appchannel/iReader_preinstall.txt
 *
 * @see PreinstallChannelReader 基类
 */
public class PreinstallChannel extends PreinstallChannelReader {

    // ==================== 目录常量 ====================

    /** 预埋渠道文件目录 */
    public static final String PREINSTALL_DIR = "/data/etc/appchannel";

    // ==================== 文件常量 ====================

    /** 预埋渠道文件名 */
    public static final String PREINSTALL_FILE_NAME = "iReader_preinstall.txt";
    /** 预埋渠道完整路径 */
    public static final String PREINSTALL_FILE_PATH = PREINSTALL_DIR + "/" + PREINSTALL_FILE_NAME;

    @Override
    public String getPrimaryPath() {
        return PREINSTALL_FILE_PATH;
    }

    @Override
    public String getVendor() {
        // Fixed label for this channel, not read from the file.
        return "OPPO 120152";
    }
}
