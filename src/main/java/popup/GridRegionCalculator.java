/*
 * Maps a point inside a width-by-height area to a cell of a two-way, four-way or nine-way grid.
 * The static calculate method switches on the layout and derives the cell edges from the size with
 * integer division. It returns one Region constant, with cells numbered row by row from the top
 * left as drawn in the enum's comment.
 */
package popup;

public class GridRegionCalculator {
    /**
     * 九宫格：
     * 1 2 3
     * 4 5 6
     * 7 8 9
     * 四宫格：
     * 1 2
     * 3 4
     * 二宫格：
     * One
     * Two
     */
    public enum Region {
        /**
         * Starting value in calculate, returned when no branch of the chosen layout assigns a
         * cell.
         */
        Unknow,

        Nine_One,
        Nine_Two,
        Nine_Three,
        Nine_Four,
        Nine_Five,
        Nine_Six,
        Nine_Seven,
        Nine_Eight,
        Nine_Nine,

        Four_One,
        Four_Two,
        Four_Three,
        Four_Four,

        Two_LR_One,
        Two_LR_Two,

        Two_TB_One,
        Two_TB_Two
    }

    public enum Layout {
        Two_LR,     // 左右
        Two_TB,     // 上下
        Four,       // 四宫格
        Nine;       // 九宫格
    }

    /**
     * Coordinates are relative to the area's top left corner. For Two_LR only x is read, and for
     * Two_TB only y.
     */
    public static Region calculate(Layout layout, int width, int height,
                                   int x, int y) {
        Region region = Region.Unknow;
        switch (layout) {
            case Two_LR:
                // Integer halving puts a point on the midline into the second half: with width
                // 101, width / 2 is 50, so x = 50 gives Two_LR_Two.
                if (x < (width / 2)) {
                    region = Region.Two_LR_One;
                } else {
                    region = Region.Two_LR_Two;
                }
                break;

            case Two_TB:
                if (y < (height / 2)) {
                    region = Region.Two_TB_One;
                } else {
                    region = Region.Two_TB_Two;
                }
                break;

            case Four:
                int w2 = width / 2;
                int h2 = height / 2;
                if (y < h2 && x < w2) {
                    region = Region.Four_One;

                } else if (y < h2 && x > w2) {
                    region = Region.Four_Two;

                } else if (y > h2 && x < w2) {
                    region = Region.Four_Three;

                } else if (y > h2 && x > w2) {
                    region = Region.Four_Four;

                }

                break;

            case Nine:
                // For width 300, w3 = 100 and rw = 200, so x < 100 is the left column and x > 200
                // the right column; rows use h3 and rh the same way.
                int w3 = width / 3;
                int h3 = height / 3;
                int rw = width - w3;
                int rh = height - h3;
                // 3
                if (y < h3 && x > rw) {
                    region = Region.Nine_Three;
                // 1
                } else if (y < h3 && x < w3) {
                    region = Region.Nine_One;
                // 9
                } else if (y > rh && x > rw) {
                    region = Region.Nine_Nine;
                // 7
                } else if (y > rh && x < w3) {
                    region = Region.Nine_Seven;
                // 2
                } else if (y < h3) {
                    region = Region.Nine_Two;
                // 8
                } else if (y > rh) {
                    region = Region.Nine_Eight;
                // 4
                } else if (x < w3) {
                    region = Region.Nine_Four;
                // 6
                } else if (x > rw) {
                    region = Region.Nine_Six;
                // 5
                } else {
                    region = Region.Nine_Five;
                }

                break;
        }

        return region;
    }

}
