package com.torbedor.iReader.JNI.ui;

/**
 * Returns raw token bytes for tokenType and userID.
 */
public interface JNITokenLoader 
{
	//token type : 0 kindle , 1 douban
	byte[] loadToken(int tokenType, int userID);
}
