package crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.FILE;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes one file per crash into crashDir: the CrashInfo of the crash as JSON, the stack trace in
 * errorMsg. Nothing is written while crashDir is unset.
 */
public class CrashLog {

    public static String crashDir;

    public static void saveCrashLog(Context context, Throwable ex) {
        if (crashDir == null || ex == null) {
            return;
        }
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));

        long now = System.currentTimeMillis();
        CrashInfo info = new CrashInfo();
        info.id = String.valueOf(now);
        info.errorMsg = trace.toString();
        info.clientVersion = Device.version;
        info.systemVersion = Build.VERSION.RELEASE;
        info.phoneModel = Build.MODEL;
        info.romName = Build.DISPLAY;
        info.channelId = Device.CUSTOMER_ID;
        info.crashTime = String.valueOf(now);
        if (context != null) {
            info.packageName = context.getPackageName();
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(info.packageName, 0);
                info.versionName = packageInfo.versionName;
                info.versionCode = String.valueOf(packageInfo.versionCode);
            } catch (Exception e) {
                // the package fields stay empty
            }
        }
        JSONObject json = info.toJson();
        if (json == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            FILE.createDir(crashDir);
            out = new FileOutputStream(new File(crashDir, "crash_" + now + ".log"));
            out.write(json.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
