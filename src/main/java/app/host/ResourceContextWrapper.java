package app.host;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * Context 包装器 — 使用应用的 Resources 与 base context 的 ClassLoader。
 */
public class ResourceContextWrapper extends ContextWrapper {

    public Resources resources = null;
    public ClassLoader classLoader = null;

    public ResourceContextWrapper(Context base) {
        super(base);
        // Takes resources from the application context, not from base.
        resources = base.getApplicationContext().getResources();
        classLoader = base.getClassLoader();
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public Resources getResources() {
        return resources;
    }
}
