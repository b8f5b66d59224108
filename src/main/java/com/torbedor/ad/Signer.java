package com.torbedor.ad;

public interface Signer {
	
	/**
	 * 数据签名。由调用方实现。
	 * @param data
	 * @return 签名
	 */
	public String sign(String data) ;
}
