/*
 * Holds the Bundle keys and the target component that WpsLauncher uses when it starts the external
 * document app.
 */
package app.wps.open;

public class WpsConstants {

    /**
     * These keys are protected, so only classes in this package and subclasses can see them;
     * WpsLauncher uses them to name the extras in its launch Bundle.
     */
    protected static final String OPEN_MODE_KEY = "OpenMode";

    protected static final String SEND_SAVE_BROAD_KEY = "SendSaveBroad";

    protected static final String SEND_CLOSE_BROAD_KEY = "SendCloseBroad";

    protected static final String THIRD_PACKAGE_KEY = "ThirdPackage";

    protected static final String CLEAR_BUFFER_KEY = "ClearBuffer";

    protected static final String CLEAR_TRACE_KEY = "ClearTrace";

    protected static final String CLEAR_FILE_KEY = "ClearFile";

    protected static final String VIEW_PROGRESS_KEY = "ViewProgress";

    protected static final String AUTO_JUMP_KEY = "AutoJump";

    protected static final String SAVE_PATH_KEY = "SavePath";

    protected static final String VIEW_SCALE_KEY = "ViewScale";

    protected static final String VIEW_SCROLL_X_KEY = "ViewScrollX";

    protected static final String VIEW_SCROLL_Y_KEY = "ViewScrollY";

    protected static final String CLOSE_FILE_KEY = "CloseFile";

    /**
     * Passed with WPS_START_ACTIVITY to Intent.setClassName in WpsLauncher.openFile, and returned
     * by getWpsPackage for callers outside the package.
     */
    protected static final String WPS_PACKAGE = "cn.wps.moffice_eng";

    protected static final String WPS_START_ACTIVITY = "cn.wps.moffice.documentmanager.PreStartActivity2";


    /**
     * WPS 的包名
     *
     * @return 包名
     */
    public static String getWpsPackage() {
        return WPS_PACKAGE;
    }
}
