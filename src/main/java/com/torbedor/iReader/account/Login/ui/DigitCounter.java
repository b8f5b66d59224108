/*
 * Holds one int that starts at 0 and is scaled up or down by ten. The CODE constants are plain
 * public values that its methods do not read.
 */
package com.torbedor.iReader.account.Login.ui;

public class DigitCounter {
    public static final int CODE_1 = 1;
    public static final int CODE_10 = 10;
    public static final int CODE_100 = 100;
    public static final int CODE_1000 = 1000;
    public static final int CODE_10000 = 10000;
    public static final int CODE_10010 = 10010;
    public static final int CODE_10011 = 10011;
    public static final int CODE_100001 = 100001;
    public static final int CODE_10101 = 10101;
    public static final int CODE_100110 = 100110;
    public static final int CODE_10100 = 10100;
    public static final int CODE_100111 = 100111;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1201 = 1201;
    public static final int CODE_1200 = 1200;
    public static final int CODE_120 = 120;
    public static final int CODE_100000 = 100000;
    public static final int CODE_101 = 101;
    public static final int CODE_12 = 12;
    public static final int CODE_1010 = 1010;
    
    private int value;

    public void multiplyByTen() {
        // No overflow check: 300000000 times ten exceeds the int range and wraps.
        value *= 10;
    }

    public void divideByTen() {
        // Integer division truncates toward zero, so 1234 becomes 123 and -15 becomes -1.
        value /= 10;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
