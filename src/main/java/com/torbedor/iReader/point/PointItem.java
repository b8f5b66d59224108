/*
 * Holds one badge entry keyed by id, with a version vid, a count num and a display flag; two items
 * are equal when their ids match, and reset or clearFlag hide the badge.
 */
package com.torbedor.iReader.point;

/**
 * 
 * 小红点
 * PointItem
 *
 */
public class PointItem {

	public static final String CODE_ZERO = "0";
	public static final String CODE_TWO = "2";
	public String id = "";
	public int vid = 0;
    public int num = 0;
	public int flag = -1;   //-1:不显示;  0:显示小红点;  >0:显示数字小红点

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		PointItem item = (PointItem) o;
		return id.equals(item.id);
	}

	public void reset() {
		num = 0;
		flag = -1;
	}

	public boolean hasFlag() {
		return flag != -1;	 // -1 表示不显示
	}

	public boolean isFlagOne() {
		return flag == 1;
	}

	public void clearFlag() {
		flag = -1;
	}

	public void markZero() {
		flag = 0;
	}

}
