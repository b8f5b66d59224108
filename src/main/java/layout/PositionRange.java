/*
 * Holds the start and end Positon of a span of text and answers whether a position falls inside
 * it, before it or after it. Accessors choose start or end through a boolean. setPosition copies
 * fields into the two owned objects instead of keeping the argument. contains, isBefore, isAfter
 * and intersect compare getPositionLong() values, while isWithin compares chapter, stream block
 * and offset one field at a time.
 */
package layout;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.tools.LOG;

/**
 * 章节位置范围类 - 管理一个文本范围的开始和结束位置
 */
public class PositionRange {
    /**
     * Both objects are created at construction and owned by this range; setPosition and the field
     * setters write into them in place.
     */
    public Positon start;
    public Positon end;

    public PositionRange() {
        start = new Positon();
        end = new Positon();
    }

    /**
     * 设置起始或结束位置的章节索引
     * @param isStart 是否为开始位置
     * @param chapIndex 章节索引
     */
    public void setChapIndex(boolean isStart, int chapIndex) {
        // Each field setter changes one field of start or end and leaves the other two fields as
        // they were.
        if (isStart) {
            start.mChapIndex = chapIndex;
        } else {
            end.mChapIndex = chapIndex;
        }
    }

    /**
     * 设置起始或结束位置的流块索引
     * @param isStart 是否为开始位置
     * @param streamBlockIndex 流块索引
     */
    public void setStreamBlockIndex(boolean isStart, int streamBlockIndex) {
        if (isStart) {
            start.mStreamBlockIndex = streamBlockIndex;
        } else {
            end.mStreamBlockIndex = streamBlockIndex;
        }
    }

    /**
     * 设置起始或结束位置的偏移量
     * @param isStart 是否为开始位置
     * @param offset 偏移量
     */
    public void setOffset(boolean isStart, int offset) {
        if (isStart) {
            start.mOffset = offset;
        } else {
            end.mOffset = offset;
        }
    }

    /**
     * 获取起始或结束位置的章节索引
     * @param isStart 是否为开始位置
     * @return 章节索引
     */
    public int getChapIndex(boolean isStart) {
        return isStart ? start.mChapIndex : end.mChapIndex;
    }

    /**
     * 获取起始或结束位置的流块索引
     * @param isStart 是否为开始位置
     * @return 流块索引
     */
    public int getStreamBlockIndex(boolean isStart) {
        return isStart ? start.mStreamBlockIndex : end.mStreamBlockIndex;
    }

    /**
     * 获取起始或结束位置的偏移量
     * @param isStart 是否为开始位置
     * @return 偏移量
     */
    public int getOffset(boolean isStart) {
        return isStart ? start.mOffset : end.mOffset;
    }

    /**
     * 获取起始或结束位置的Positon对象
     * @param isStart 是否为开始位置
     * @return Positon对象
     */
    public Positon getPosition(boolean isStart) {
        // Returns the live object, not a copy, so changes made through it alter this range.
        return isStart ? start : end;
    }

    /**
     * 获取起始或结束位置的字符串表示
     * @param isStart 是否为开始位置
     * @return 位置的字符串表示
     */
    public String getPositionString(boolean isStart) {
        return isStart ? start.getPositionString() : end.getPositionString();
    }

    /**
     * 设置起始或结束位置
     * @param isStart 是否为开始位置
     * @param position 要设置的位置
     */
    public void setPosition(boolean isStart, Positon position) {
        // Copies field by field, so the range never holds the caller's object and later edits to
        // position do not affect it.
        if (isStart) {
            // 更新开始位置
            start.mChapIndex = position.mChapIndex;
            start.mStreamBlockIndex = position.mStreamBlockIndex;
            start.mOffset = position.mOffset;
        } else {
            // 更新结束位置
            end.mChapIndex = position.mChapIndex;
            end.mStreamBlockIndex = position.mStreamBlockIndex;
            end.mOffset = position.mOffset;
        }
    }

    /**
     * 按位置的长整型值判断指定位置是否在范围内（含两端）
     * @param position 要检查的位置
     * @return 如果位置在范围内返回true
     */
    public boolean contains(Positon position) {
        // Both ends are inclusive, so a position equal to start or end counts as contained. If
        // start lies after end, no position passes both tests and the result is false.
        long positionLong = position.getPositionLong();
        long startLong = start.getPositionLong();
        long endLong = end.getPositionLong();
        return positionLong >= startLong && positionLong <= endLong;
    }

    /**
     * 判断指定位置是否在范围之前
     * @param position 要检查的位置
     * @return 如果位置在范围之前返回true
     */
    public boolean isBefore(Positon position) {
        // 比较目标位置与当前范围开始位置的大小
        return position.getPositionLong() < start.getPositionLong();
    }

    /**
     * 判断指定位置是否在范围之后
     * @param position 要检查的位置
     * @return 如果位置在范围之后返回true
     */
    public boolean isAfter(Positon position) {
        // 比较目标位置与当前范围结束位置的大小
        return position.getPositionLong() > end.getPositionLong();
    }

    /**
     * 判断指定位置是否在范围内
     * @param position 要检查的位置
     * @return 如果位置在范围内返回true
     */
    public boolean isWithin(Positon position) {
        // 比较章节索引，如果开始章节大于目标位置章节，说明目标位置在范围之前
        if (start.mChapIndex > position.mChapIndex) {
            // Orders positions by chapter, then stream block, then offset, without using
            // getPositionLong. A position in a chapter strictly between the start and end chapters
            // is accepted whatever its block and offset.
            return false;
        }

        // 比较章节索引，如果结束章节小于目标位置章节，说明目标位置在范围之后
        if (end.mChapIndex < position.mChapIndex) {
            return false;
        }

        // 如果在同一章节，需要进一步比较流块索引
        if (start.mChapIndex == position.mChapIndex) {
            // 如果开始流块索引大于目标位置流块索引，说明目标位置在范围之前
            if (start.mStreamBlockIndex > position.mStreamBlockIndex) {
                return false;
            }

            // 如果开始和目标位置在同一流块，需要进一步比较偏移量
            if (start.mStreamBlockIndex == position.mStreamBlockIndex) {
                // 如果开始偏移量大于目标位置偏移量，说明目标位置在范围之前
                if (start.mOffset > position.mOffset) {
                    return false;
                }
            }
        }

        // This check runs whether or not the start block above ran, so a range whose start and end
        // share a chapter applies both bounds. For example, with start (2,1,10) and end (2,1,50),
        // the position (2,1,60) passes the start checks and fails here on offset, since 50 < 60.
        if (end.mChapIndex == position.mChapIndex) {
            // 如果结束流块索引小于目标位置流块索引，说明目标位置在范围之后
            if (end.mStreamBlockIndex < position.mStreamBlockIndex) {
                return false;
            }

            // 如果结束和目标位置在同一流块，需要进一步比较偏移量
            if (end.mStreamBlockIndex == position.mStreamBlockIndex) {
                // 如果结束偏移量小于目标位置偏移量，说明目标位置在范围之后
                if (end.mOffset < position.mOffset) {
                    return false;
                }
            }
        }

        // 如果以上条件都不满足，则目标位置在范围内
        return true;
    }

    /**
     * 比较两个位置是否相等
     * @param other 另一个PositionRange对象
     * @return 如果开始和结束位置都相等，返回true
     */
    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so a null argument returns false; subclasses of
        // PositionRange are accepted.
        if (!(other instanceof PositionRange)) {
            return false;
        }
        PositionRange otherRange = (PositionRange) other;
        // 只有当开始和结束位置都相等时，整个范围才相等
        return start.equals(otherRange.start) && end.equals(otherRange.end);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares. The factor 31 weights start, so swapping
        // start and end usually changes the hash.
        return 31 * start.hashCode() + end.hashCode();
    }

    /**
     * 计算两个PositionRange的交集
     * @param range1 第一个PositionRange
     * @param range2 第二个PositionRange
     * @return 两个范围的交集，如果不相交则返回null
     */
    public static PositionRange intersect(PositionRange range1, PositionRange range2) {
        // Compares only the getPositionLong values. Ranges that merely touch, where one range's
        // end equals the other's start, count as disjoint here and give null.
        long start1Long = range1.start.getPositionLong();
        long end1Long = range1.end.getPositionLong();
        long start2Long = range2.start.getPositionLong();
        long end2Long = range2.end.getPositionLong();

        // 如果两个范围不相交，返回null
        if (start1Long >= end2Long || start2Long >= end1Long) {
            return null;
        }

        // 计算交集的起始和结束位置
        PositionRange result = new PositionRange();
        // Takes the later start and the earlier end, copying each from the range that owns it. For
        // example, [10,50] and [30,80] give start from range2 (30) and end from range1 (50). The
        // result is a new range that shares no objects with its inputs.
        if (start1Long < start2Long) {
            result.setPosition(true, range2.start);
        } else {
            result.setPosition(true, range1.start);
        }

        if (end1Long > end2Long) {
            result.setPosition(false, range2.end);
        } else {
            result.setPosition(false, range1.end);
        }

        return result;
    }

    // 参数未被使用，始终返回一个新的空范围
    public static PositionRange fromString(String str) {
        return new PositionRange();
    }

    /**
     * Logs start and end as [chapter,block,offset] under the tag "LOG".
     */
    public void log() {
        LOG.E("LOG", "Position: Start[" +
                start.mChapIndex + "," +
                start.mStreamBlockIndex + "," +
                start.mOffset + "]->End[" +
                end.mChapIndex + "," +
                end.mStreamBlockIndex + "," +
                end.mOffset + "]");
    }
}
