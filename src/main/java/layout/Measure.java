package layout;

/**
 * Measure - 数据结构类
 * 包含标签、高度和宽度三个基本属性
 * 该类不包含任何业务逻辑，为纯数据载体
 */
public class Measure {
    /**
     * Label with a measured height and width.
     */
    public String label;
    public float height;
    public float width;
}
