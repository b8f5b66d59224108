/*
 * Serializable record of one sidebar entry. It holds display fields, an active or inactive state
 * and a lazily created plugin list, which SlideConfigHandler fills while reading config XML.
 */
package com.torbedor.iReader.Slide;

import java.io.Serializable;
import java.util.ArrayList;
import slide.Plugin;

/**
 * 记录侧边栏插件信息
 */
public class Slide implements Serializable {
	
	/**
	 * state starts at STATE_INACTIVE (0) and becomes STATE_ACTIVE once a Plugin element is parsed
	 * inside this slide.
	 */
	public static final int STATE_INACTIVE = 0;
	public static final int STATE_ACTIVE = 1;
	
	public int state;
	public String slideId = "";
	public boolean pinned = false;


	public String name;
	public String iconUrl;
    public String iconName;
	public String url;
	public String introduce;
	public boolean     enabled;
	public ArrayList<Plugin> plugins;
	
	/**
	 * Stores the second argument in iconUrl and the third in iconName, whatever the parameter
	 * names say.
	 */
	public Slide(String name, String cacheFileName, String url)
	{
		this.name = name;
		this.iconUrl = cacheFileName;
		this.iconName = url;
	}

    /**
     *
     * @param name 名称
     * @param iconName 最终文件名称
     * @param link 链接
     * @param pinned pined状态
     */
    public Slide(String name, String link, String iconName, boolean pinned) {
        // The link goes to url and the pinned argument sets enabled, while the pinned field keeps
        // its default false.
        this(name, "", iconName);
        this.url = link;
        this.enabled = pinned;
    }

    public Slide(String name, String iconName, String iconUrl,
                     String url, String introduce,  String slideId) {
        this(name, iconUrl, iconName);
        this.url = url;
        this.introduce = introduce;
        this.slideId = slideId;
        this.iconName = iconName;
    }


	public boolean isPluginsEmpty()
	{
		return plugins == null || plugins.isEmpty();
	}
	
	public void addPlugin(Plugin info)
	{
		if(plugins == null)
			plugins = new ArrayList<Plugin>();
		
		plugins.add(info);
	}
	
	public int getPluginCount()
	{
		return plugins == null ? 0 : plugins.size();
	}
	
	public boolean isActive()
	{
		return state == STATE_ACTIVE;
	}
	
	/**
	 * Returns null instead of throwing when the list is empty or the index is out of range, e.g.
	 * index 3 with 3 plugins.
	 */
	public Plugin getPlugin(int index)
	{
		if(isPluginsEmpty())
			return null;
		
		if(index < 0 || index >= getPluginCount())
			return null;
		
		return plugins.get(index);
	}
}
