/*
 * Maps a tap position inside a width by height area to a named zone. Depending on the mode, the
 * area is split into left and right halves, top and bottom halves, quarters or a three by three
 * grid. resolveArea is a static calculation with no state. Coordinates are not checked against the
 * area, so a point outside it lands in an edge zone on that side.
 */
package com.torbedor.iReader.read.ui;

/* 把点击坐标映射到点击区域 */
public class TapZoneDetector {
    public static enum ZoneMode {
        Two_LR, // 左右两个屏
        Two_TB, // 上下两个屏
        Four,   // 四屏
        Nine;   // 九宫格
    }
    
    public static enum ZoneArea {
        Unknow,
        Nine_One,   // 左上
        Nine_Two,   // 中上
        Nine_Three, // 右上
        Nine_Four,  // 左中
        Nine_Five,  // 中间
        Nine_Six,   // 右中
        Nine_Seven, // 左下
        Nine_Eight, // 中下
        Nine_Nine,  // 右下

        Four_One,   // 左上
        Four_Two,   // 右上
        Four_Three, // 左下
        Four_Four,  // 右下

        Two_LR_One, // 左
        Two_LR_Two, // 右
        Two_TB_One, // 上
        Two_TB_Two; // 下
    }

    /**
     * Integer division sets the boundaries, and every test is strict. Only the Four mode can
     * return Unknow, for a point lying exactly on one of its centre lines; a null mode throws from
     * the switch.
     */
    public static ZoneArea resolveArea(ZoneMode mode, int width, int height, int x, int y) {
        ZoneArea area = ZoneArea.Unknow;

        switch (mode) {
        case Nine:
            // For 900x1200 the column lines are at 300 and 600 and the row lines at 400 and 800.
            // An x of exactly 300 or 600 counts as the middle column, and a y of 400 or 800 as the
            // middle row.
            int column_boundary_left = width / 3;
            int row_boundary_up = height / 3;
            int column_boundary_right = width - column_boundary_left;
            int row_boundary_down = height - row_boundary_up;

            // Corners are tested first, so the later tests that check only a row or a column can
            // match the remaining edge zones.
            if (y < row_boundary_up && x > column_boundary_right) {
                area = ZoneArea.Nine_Three;
            } else if (y < row_boundary_up && x < column_boundary_left) {
                area = ZoneArea.Nine_One;
            } else if (y > row_boundary_down && x > column_boundary_right) {
                area = ZoneArea.Nine_Nine;
            } else if (y > row_boundary_down && x < column_boundary_left) {
                area = ZoneArea.Nine_Seven;
            } else if (y < row_boundary_up) {
                area = ZoneArea.Nine_Two;
            } else if (y > row_boundary_down) {
                area = ZoneArea.Nine_Eight;
            } else if (x < column_boundary_left) {
                area = ZoneArea.Nine_Four;
            } else if (x > column_boundary_right) {
                area = ZoneArea.Nine_Six;
            } else {
                area = ZoneArea.Nine_Five;
            }
            break;
        case Four:
            int column_boundary = width / 2;
            int row_boundary = height / 2;

            // With width 1080 the line is at 540; an x of exactly 540 matches no branch and leaves
            // Unknow.
            if (y < row_boundary && x < column_boundary) {
                area = ZoneArea.Four_One;
            } else if (y < row_boundary && x > column_boundary) {
                area = ZoneArea.Four_Two;
            } else if (y > row_boundary && x < column_boundary) {
                area = ZoneArea.Four_Three;
            } else if (y > row_boundary && x > column_boundary) {
                area = ZoneArea.Four_Four;
            }
            break;
        case Two_LR:
            // column_boundary and row_boundary are declared in the Four case and reused here,
            // which the switch block's shared scope allows; a point exactly on the line goes to
            // the second zone.
            column_boundary = width / 2;

            if (x < column_boundary) {
                area = ZoneArea.Two_LR_One;
            } else {
                area = ZoneArea.Two_LR_Two;
            }
            break;
        case Two_TB:
            row_boundary = height / 2;

            if (y < row_boundary) {
                area = ZoneArea.Two_TB_One;
            } else {
                area = ZoneArea.Two_TB_Two;
            }
            break;
        }

        return area;
    }
}
