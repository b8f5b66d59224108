/*
 * Plain pair of an HTML path and its raw content bytes.
 */
package com.torbedor.iReader.JNI.ui;

public class JNIHtmlItem 
{
	public String htmlPath;
	public byte[] htmlData;	//文本phtml的内容
}
