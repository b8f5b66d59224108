/*
 * Declares two int constants, CODE_ONE and CODE_TWO, that implementing classes can reach by simple
 * name.
 */
package dynamiclinks;

public interface DynamicLinksCodes {
     int CODE_ONE=13201;
     int CODE_TWO=13202;
}
