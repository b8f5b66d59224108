/*
 * A Resources subclass in which getString returns an empty string on any failure. It catches
 * Throwable, so Errors are swallowed as well as a missing resource. The other overrides forward
 * straight to the superclass and add nothing.
 */
package app.reader.ui;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class SafeResources extends Resources {

    public SafeResources(AssetManager assets, DisplayMetrics metrics, Configuration config)
    {
        super(assets, metrics, config);
    }

    @Override
    public String getResourceName(int resId) throws NotFoundException {
        return super.getResourceName(resId);
    }


    /**
     * 资源取不到时返回空字符串，而不是抛出异常
     */
    @Override
    public String getString(int id) throws NotFoundException {
        try {
            return super.getString(id);
        } catch (Throwable e) {
            // An empty result here cannot be told apart from a resource whose text really is
            // empty.
            return "";
        }
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return super.getText(id);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        super.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        super.getValue(name, outValue, resolveRefs);
    }

};
