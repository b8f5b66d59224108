/*
 * Plain holder pairing an integer kind with a label and a count.
 */
package com.torbedor.iReader.active.bean;

public class ActiveCountBean {
    public int kind;
    public String label;
    public int count;
}
