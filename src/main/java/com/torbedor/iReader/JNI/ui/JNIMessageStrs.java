/*
 * Serializable pair of strings. The fixed serialVersionUID keeps serialized forms compatible while
 * the class shape stays the same.
 */
package com.torbedor.iReader.JNI.ui;

import java.io.Serializable;

public class JNIMessageStrs implements Serializable{

	public static final long serialVersionUID = 3647311002488528815L;

	public String str1;

	public String str2;
}
