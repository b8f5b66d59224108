/*
 * Plain holder that pairs a path with an array of integer offsets.
 */
package com.torbedor.iReader.read.Book;

public class PositionInfo {
    public String path;
    public int[] offsets;

}
