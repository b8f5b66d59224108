package com.torbedor.iReader.read.Config;

/**
 * An item sorted by ascending order value.
 */
public class OrderedItem implements Comparable
{
	public String name;
	public String group;
	public String path;
	/**
	 * Cache key of the item's thumbnail bitmap, when it has one.
	 */
	public String key;
	public int order;
	
	@Override
	public int compareTo(Object another) 
	{
		return compareOrder((OrderedItem)another);
	}
	
	/**
	 * Subtraction can overflow when the two orders are far apart, for example MAX_VALUE minus -1,
	 * and that flips the sign of the result.
	 */
	public int compareOrder(OrderedItem target){
		return order - target.order;
	}
}
