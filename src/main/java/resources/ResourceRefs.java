/*
 * Exposes the generated R nested classes as static fields that are never assigned; their static
 * members still resolve through these fields because static access does not dereference them.
 */
package resources;

import com.torbedor.read.R;

@Deprecated
public class ResourceRefs {
    public static R.layout layout;
    public static R.attr attr;
    public static R.integer integer;
    public static R.color color;
    public static R.bool bool;
    public static R.styleable styleable;
    public static R.id ViewId;
    public static R.style style;
    public static R.array array;
    public static R.string string;
    public static R.raw raw;
    public static R.dimen dimen;
    public static R.anim anim;
    public static R.drawable drawable;
}
