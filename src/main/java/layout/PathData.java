/*
 * Plain holder for an index, a length, a name and a short array.
 */
package layout;

/**
 * 数据包装类，不包含任何业务逻辑
 */
public class PathData {
    public int index;
    public int length;
    public String name;
    public short[] indices;
}
