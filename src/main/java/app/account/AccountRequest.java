/*
 * Enumerates the kinds of account network request and maps an integer code back to one of them.
 */
package app.account;

/**
 * 网络交互请求
 */
public enum AccountRequest {
    /**
     * Unkonw is both the value for code 0 and the fallback, so callers cannot tell an explicit 0
     * from an unrecognised code.
     */
    Unkonw,
    /**
     * 手机号登录
     */
    Phone,
    /**
     * 账号ID登录
     */
    TorbedorId,
    /**
     * 忘记密码
     */
    Forget,
    /**
     * 发送验证码
     */
    AuthCode,
    /**
     * 微信登录
     */
    ThirdPlatformWeixin,
    /**
     * QQ登录
     */
    ThirdPlatformQQ,
    /**
     * 微博登录
     */
    ThirdPlatformWeibo,
    /**
     * 修改密码
     */
    ChangePwd,
    /**
     * 绑定手机
     */
    BundPhone,
    PhoneBind,
    /**
     * 邮箱登录
     * */
    Email,
    ;

    /**
     * Codes 0 to 11 map to the constants in declaration order, so 9 gives BundPhone and 10 gives
     * PhoneBind. Any other value, such as 12 or -1, falls back to Unkonw, as 0 does.
     */
    public static AccountRequest fromValue(int value) {
        switch (value) {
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
            default:
                return Unkonw;
        }
    }

}
