/*
 * Mutable bean grouping a host, its IP string, an info text and an integer code; unlike the timed
 * diagnosis items it does not implement Serializable.
 */
package com.torbedor.iReader.networkDiagnose.item;

public class DiagnoseHostInfo
{
	private  String host;
	private  String ip;
	private  String info;
	private  int code;
	
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}

}
