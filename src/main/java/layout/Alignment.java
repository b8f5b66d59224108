/*
 * Enumerates text alignments. or() returns its argument unless that is none, so left.or(center) is
 * center and left.or(none) stays left.
 */
package layout;

/**
 * 定义文本对齐方式的枚举类型
 */
public enum Alignment {
    none,
    left,
    right,
    center;

    public Alignment or(Alignment alignment) {
        return alignment != none ? alignment : this;
    }

    public boolean isLeft() {
        return this == left;
    }

    public boolean isRight() {
        return this == right;
    }

    public boolean isCenter() {
        return this == center;
    }
}
