/*
 * Every field is a null reference typed as a nested R class. Code reads ids through them, for
 * example ResourceIds.stringIds.backup_data_fail, which Java resolves as a static access on
 * R.string, so the null is never dereferenced.
 */
package app.resources;

import com.torbedor.read.R;

/** Holds typed references to the app's R classes for resource id access. */
public class ResourceIds {
    public static R.layout layoutIds =null;
    public static R.string stringIds = null;
    public static R.array arrayIds =null;
    public static R.attr attrIds = null;
    public static R.drawable drawableIds = null;
    public static R.id viewIds = null;
    public static R.style styleIds = null;
    public static R.styleable styleableIds = null;
    public static R.anim animIds = null;
    public static R.color colorIds = null;
    public static R.raw rawIds = null;
    public static R.dimen dimenIds = null;
    public static R.integer integerIds = null;
    public static R.bool boolIds = null;
}
