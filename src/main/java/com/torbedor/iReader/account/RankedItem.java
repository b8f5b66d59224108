/*
 * Serializable label and value pair whose value holds an integer as text, ordered by that number
 * from largest to smallest.
 */
package com.torbedor.iReader.account;

import java.io.Serializable;

public class RankedItem implements Serializable, Comparable {

    private static final long serialVersionUID = 7793628999094101798L;

    public String label;
    public String value;

    public RankedItem(String name, String duration) {
        this.value = duration;
        this.label = name;
    }

    @Override
    public int compareTo(Object another) {
        return compareValue((RankedItem) another);
    }

    /**
     * Both values are parsed on every comparison, so non-numeric text throws
     * NumberFormatException. With this 5 and another 9, it returns 4, which puts 9 first.
     */
    public int compareValue(RankedItem another) {
        int v1 = Integer.parseInt(another.value);
        int v2 = Integer.parseInt(this.value);
        return v1 - v2;
    }
}
