/*
 * Holds two mutable points created at construction and compares, logs or checks them. isDecreasing
 * looks only at the chosen axis, so first (5,0) with second (3,9) is decreasing horizontally but
 * not vertically.
 */
package layout;

import android.graphics.Point;

import com.torbedor.iReader.tools.LOG;

/**
 * 点对数据结构类，用于表示平面上的两个坐标点
 */
public class PointPair {
    public Point first;
    public Point second;

    public PointPair() {
        first = new Point();
        second = new Point();
    }

    /**
     * 判断两点沿指定方向是否递减
     * @param isHorizontal true表示水平方向比较，false表示垂直方向比较
     * @return 第二个点的坐标小于第一个点时返回true，否则返回false
     */
    public boolean isDecreasing(boolean isHorizontal) {
        return isHorizontal
                ? second.x < first.x
                : second.y < first.y;
    }

    public void logPoints() {
        LOG.E("LOG", "Point1:[" +
                first.x + "," + first.y + "]," + "Point2:[" +
                second.x + "," + second.y + "]");
    }

    /**
     * The fields are public and can be set to null after construction; this check detects that.
     */
    public boolean isValid() {
        return first != null && second != null;
    }
}
