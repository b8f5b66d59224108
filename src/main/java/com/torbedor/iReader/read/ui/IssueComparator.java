/*
 * Orders magazine issues by their numeric order string, highest first, for
 * MagazineIssuePanel.sortIssues.
 */
package com.torbedor.iReader.read.ui;

import java.util.Comparator;

import com.torbedor.iReader.read.ui.MagazineItem;

class IssueComparator implements Comparator {
    final MagazineIssuePanel host;

    IssueComparator(MagazineIssuePanel host) {
        this.host = host;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // An argument that is not a MagazineItem throws ClassCastException here. Equal orders
        // return 0, and because Collections.sort is stable, such issues keep their previous
        // relative position.
        return compareIssues((MagazineItem) o1, (MagazineItem) o2);
    }

    /**
     * Sorts by numeric order, highest first. An order that fails to parse counts as 0: for "12"
     * against "x", 12 beats 0.
     */
    public int compareIssues(MagazineItem i1, MagazineItem i2) {
        int time1 = 0;
        int time2 = 0;
        // A parse failure is printed and leaves the value at 0, so a bad order never aborts the
        // sort.
        try {
            time1 = Integer.parseInt(i1.order);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            time2 = Integer.parseInt(i2.order);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (time1 > time2) {
            return -1;
        }
        if (time1 < time2) {
            return 1;
        }
        return 0;
    }
}
