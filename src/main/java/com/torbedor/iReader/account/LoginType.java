/*
 * Login types, with fromValue mapping codes 0 through 11 to the constants in declaration order.
 */
package com.torbedor.iReader.account;

public enum LoginType {
	Unkonw, Phone, TorbedorId,
	Forget, AuthCode, ThirdPlatformWeixin,
	ThirdPlatformQQ, ThirdPlatformWeibo, ChangePwd, BundPhone, PhoneBind, Email;

	public static LoginType fromValue(int type) {
		switch (type) {
		case 0:
			return Unkonw;
		case 1:
			return Phone;
		case 2:
			return TorbedorId;
		case 3:
			return Forget;
		case 4:
			return AuthCode;
		case 5:
			return ThirdPlatformWeixin;
		case 6:
			return ThirdPlatformQQ;
		case 7:
			return ThirdPlatformWeibo;
		case 8:
			return ChangePwd;
		case 9:
			return BundPhone;
		case 10:
			return PhoneBind;
		case 11:
			return Email;
		// Any code outside 0 to 11, negative ones included, maps to Unkonw, just like 0.
		default:
			return Unkonw;
		}
	}
}
