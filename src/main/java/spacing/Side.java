package spacing;

/**
 * 间距方位：L-左 T-上 R-右 B-下，LR 为左右两侧，TB 为上下两侧
 */
public enum Side {
    L, T, R, B, LR, TB
}
