/*
 * Pairs a string key with an array of integer offsets.
 */
package hd;

public class KeyedOffsets {

    public String key;
    public int[] offsets;

}
