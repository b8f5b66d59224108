/*
 * Groups text, initially empty, with a PointPair and a PositionRange created for each instance.
 */
package layout;

/**
 * 数据持有者类，包含文本、点对与位置范围
 */
public class ReadingState
{
    public String text = "";
    public PointPair pair;
    public PositionRange range;

    public ReadingState()
    {
        pair = new PointPair();
        range = new PositionRange();
    }
}
