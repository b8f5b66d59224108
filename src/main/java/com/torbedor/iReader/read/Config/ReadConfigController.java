/*
 * Declares the operations a reading screen exposes for changing its settings: brightness and auto
 * brightness, system bar display, font size and family, line, paragraph and indent spacing, text
 * and info-bar colors, background image, night mode, theme name, resetting to defaults and
 * refreshing the view.
 */
package com.torbedor.iReader.read.Config;

/**
 * 管理阅读配置接口
 *
 */
public interface ReadConfigController {

	/**
	 * 翻到指定亮度
	 */
	public void brightnessTo(float light);

	/**
	 * 字体大小设为指定值
	 */
	public void sizeTo(int size);

	/**
	 * 启用/禁用自动亮度调整
	 */
	public void enableAutoBrightness(boolean enable);

	/**
	 * 启用/禁用状态栏
	 */
	public void enableShowSysBar(boolean enable);

	/**
	 * 显示/隐藏系统状态栏
	 */
	public void setShowSysBar(boolean show);

	/**
	 * 设置阅读面板信息栏字体颜色
	 */
	public void setInfoFontColor(int color);

	/**
	 * 设置阅读面板信息栏字体背景颜色
	 */
	public void setInfoBgColor(int color);

	/**
	 * 设置阅读正文行距
	 */
	public void setLineSpacing(float ds);

	/**
	 * 设置阅读正文段间距
	 */
	public void setSectSpacing(float space);

	/**
	 * 设置阅读正文缩进距离
	 */
	public void setIndentChar(float space);

	/**
	 * 设置字体颜色
	 */
	public void setFontColorIndex(int index);

	/**
	 * 设置正文背景颜色
	 */
	public void setBgColorIndex(int index);

	/**
	 * 设置正文字体
	 */
	public void setFontFamily(String path);

	/**
	 * 设置字体大小
	 */
	public void setFontSizeIndex(int index);

	/**
	 * 设置是否使用背景图片
	 */
	public void setUseBgImage(boolean isSet);

	/**
	 * 设置背景图片路径
	 */
	public void setBgImagePath(String imgPath);

	/**
	 * 重置配置为默认配置
	 */
	public void resetToDefault();

	/**
	 * 设置夜间模式
	 */
	public void setNightMode(boolean isNightMode);

	/**
	 * 设置当前主题名称
	 */
	public void setThemeName(String name);

	/** 设置指定样式的颜色 */
	public void setColorFor(String style, int color);

	/**
	 * Same style and color arguments as setColorFor, plus an isget flag whose handling is left to
	 * the implementation.
	 */
	public void setColorForFlag(String style, int color, boolean isget);

	/**
	 * 刷新阅读界面
	 */
	public void refresh();

}
