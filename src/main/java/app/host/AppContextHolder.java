package app.host;

import android.content.Context;

/**
 * 应用上下文持有者
 */
public class AppContextHolder {

    /** 应用上下文 */
    public static Context context;

    /**
     * 获取应用上下文
     * @return 应用上下文，未设置时为 null
     */
    public static Context getContext() {
        // Null until some code assigns context.
        return context;
    }
}
