/*
 * Collects open settings into fields through the OpenOptions setters; openFile then copies them
 * into a Bundle and starts the external document app's activity with an explicit component and the
 * file as data. The settings stay on the object, so a later openFile reuses every value set
 * earlier unless it is set again. openFile returns true only after startActivity succeeds, and a
 * missing file or any exception while starting gives false.
 */
package app.wps.open;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.tools.Util;

import java.io.File;

/**
 * 通过WPS打开文档
 */
public class WpsLauncher implements OpenOptions {

    /**
     * 打开文件的方式
     */
    private int openMode = 0;

    /**
     * 文件保存以后，是否发送广播出去
     */
    private boolean sendSaveBroad = false;

    /**
     * 退出文档以后，是否发送广播出去
     */
    private boolean sendCloseBroad = false;

    /**
     * 使用第三方打开该文件的包名
     */
    private String thirdPackage = "";

    /**
     * 清除文档历史记录
     */
    private boolean clearBuffer = false;

    /**
     * 如果清除文档历史记录，是不是要连缓存也清除掉
     */
    private boolean clearTrace = false;

    /**
     * 如果清除文档历史记录，是不是要包文件也清除掉
     */
    private boolean clearFile = false;

    /**
     * 浏览进度（百分比）
     */
    private float readPercent = 0;

    /**
     * 打开的时候，文档是否需要自动跳转
     */
    private boolean autoJump = false;

    /**
     * 点击保存，生成另存为路径
     */
    private String savePath = "";

    /**
     * 文档内容缩放比
     */
    private float readZoom = 1.00f;

    /**
     * 文档内容在X轴方向的偏移
     */
    private int readOffsetX = 0;

    /**
     * 文档内容在Y轴方向的偏移
     */
    private int readOffsetY = 0;

    /**
     * 文件路径
     */
    private String filePath = "";

    /**
     * Used both to build the file URI and to start the activity; a non-Activity context works
     * because openFile adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    public WpsLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void setOpenMode(int mode) {
        this.openMode = mode;
    }

    @Override
    public void setSendSaveBroad(boolean send) {
        this.sendSaveBroad = send;
    }

    @Override
    public void setSendCloseBroad(boolean sendCloseBroad) {
        this.sendCloseBroad = sendCloseBroad;
    }

    @Override
    public void setThirdPackage(String thirdPackage) {
        this.thirdPackage = thirdPackage;
    }

    @Override
    public void setClearBuffer(boolean clearBuffer) {
        this.clearBuffer = clearBuffer;
    }

    @Override
    public void setClearTrace(boolean clearTrace) {
        this.clearTrace = clearTrace;
    }

    @Override
    public void setClearFile(boolean clearFile) {
        this.clearFile = clearFile;
    }

    @Override
    public void setReadPercent(float readPercent) {
        this.readPercent = readPercent;
    }

    @Override
    public void setAutoJump(boolean autoJump) {
        this.autoJump = autoJump;
    }

    @Override
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    public void setReadZoom(int readZoom) {
        // Takes a whole-number percentage and stores a scale factor: 150 becomes 1.5f, 100 becomes
        // 1.0f, and 0 gives 0.0f.
        this.readZoom = (float) readZoom / 100;
    }

    @Override
    public void setReadOffsetX(int readOffsetX) {
        this.readOffsetX = readOffsetX;
    }

    @Override
    public void setReadOffsetY(int readOffsetY) {
        this.readOffsetY = readOffsetY;
    }

    @Override
    public boolean openFile(String filePath) {
        this.filePath = filePath;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The int mode is sent as its name; see openModeName.
        bundle.putString(WpsConstants.OPEN_MODE_KEY, openModeName(openMode));
        bundle.putBoolean(WpsConstants.SEND_SAVE_BROAD_KEY, sendSaveBroad);
        bundle.putBoolean(WpsConstants.SEND_CLOSE_BROAD_KEY, sendCloseBroad);
        bundle.putString(WpsConstants.THIRD_PACKAGE_KEY, thirdPackage);
        bundle.putBoolean(WpsConstants.CLEAR_BUFFER_KEY, clearBuffer);
        bundle.putBoolean(WpsConstants.CLEAR_TRACE_KEY, clearTrace);
        bundle.putBoolean(WpsConstants.CLEAR_FILE_KEY, clearFile);
        bundle.putBoolean(WpsConstants.AUTO_JUMP_KEY, autoJump);
        bundle.putFloat(WpsConstants.VIEW_PROGRESS_KEY, readPercent);
        bundle.putFloat(WpsConstants.VIEW_SCALE_KEY, readZoom);
        bundle.putInt(WpsConstants.VIEW_SCROLL_X_KEY, readOffsetX);
        bundle.putInt(WpsConstants.VIEW_SCROLL_Y_KEY, readOffsetY);
        // A null or empty save path is left out of the Bundle entirely rather than sent as an
        // empty string.
        if (!TextUtils.isEmpty(savePath))
            bundle.putString(WpsConstants.SAVE_PATH_KEY, savePath);

        // Needed when context is not an Activity, because Android will not start an activity from
        // such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        // With an explicit class name, only that one app can receive the intent; if it is not
        // installed, startActivity throws ActivityNotFoundException.
        intent.setClassName(WpsConstants.WPS_PACKAGE, WpsConstants.WPS_START_ACTIVITY);

        File file = new File(this.filePath);

        // A missing file returns false before any intent is sent.
        if (!file.exists()) {
            return false;
        } else {
            try {
                // The read-grant flag is added only on API 24 (Android 7.0) and later.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // The data URI comes from Util.getFileUrl for this context and file, and the
                // Bundle is attached just after it.
                intent.setData(Util.getFileUrl(context, file));
                intent.putExtras(bundle);

                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after a caught exception, once its stack trace has been printed.
            return false;
        }
    }


    /**
     * 文件打开模式名称，交给WPS函数处理
     */
    private String openModeName(int openModeNumber) {
        // Maps the MODE_ constants to names, so 2 gives "ReadMode"; values outside 0 to 3, such as
        // 7, fall back to "Normal".
        switch (openModeNumber) {
            case 0:
                return "Normal";
            case 1:
                return "ReadOnly";
            case 2:
                return "ReadMode";
            case 3:
                return "SaveOnly";
            default:
                return "Normal";
        }
    }

}
