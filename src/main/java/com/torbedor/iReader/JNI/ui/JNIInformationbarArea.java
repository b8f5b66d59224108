package com.torbedor.iReader.JNI.ui;

/**
 * Pixel bounds of the information bar. mLeft to mRight and mTop to mBottom give the clip region.
 */
public class JNIInformationbarArea implements Cloneable
{
	/** 宽度。*/
	public int mWidth;
	/** 绘制区裁减左边。*/
	public int mLeft;
	/** 绘制区裁减上边，即顶上的信息条分割线或底部渐变线。*/
	public int mTop;
	/** 绘制区裁减右边。*/
	public int mRight;
	/** 绘制区裁减下边，即底部信息条分割线。*/
	public int mBottom;
	/** 顶部信息条高度。*/
	public int mBarHeightT;
	/** 底部信息条高度。*/
	public int mBarHeightB;
	/** 当前要显示的信息条标志。*/
	public int mShowBarFlag;
}
