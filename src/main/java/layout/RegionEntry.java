/*
 * Pairs a Region with an int type; two type constants, 0 and 1, are declared.
 */
package layout;

import android.graphics.Region;

/* RegionEntry类：区域条目
 * 本类为纯属性容器，不包含业务逻辑
 */
public class RegionEntry {
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;

    // 区域
    public Region region;

    // 区域类型标识
    public int type;
}
