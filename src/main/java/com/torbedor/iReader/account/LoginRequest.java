/*
 * Pairs an account string with a LoginType decoded from its integer code.
 */
package com.torbedor.iReader.account;

public class LoginRequest {
	public String account;
	public LoginType type;

	public LoginRequest(String account, int type) {
		this.account = account;
		this.type = LoginType.fromValue(type);
	}
}
