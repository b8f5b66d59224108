/*
 * Holds one row of sidebar slides in a lazily created list, which the config handler fills and
 * callers read by index.
 */
package com.torbedor.iReader.Slide;

import java.util.ArrayList;

/**
 * 侧边栏widget配置
 * 
 */
public class SlideLine {
	public ArrayList<Slide> slides;
	
	public boolean isEmpty()
	{
		return slides == null || slides.isEmpty(); 
	}
	
	public void addSlide(Slide slide)
	{
		if(slides == null)
			slides = new ArrayList<Slide>();
		
		slides.add(slide);
	}
	
	public int getSlideCount()
	{
		return isEmpty() ? 0 : slides.size();
	}
	
	public Slide getSlide(int index)
	{
		// Any index outside 0 to count minus one, or an empty line, returns null.
		if(index >= getSlideCount() ||  index < 0)
			return null;
		
		return  isEmpty()?null:slides.get(index);
	}
}
