// Stand-in for the Instagram sign-in result (sign-in services are not rebuilt here): the user id, token and
// name a completed sign-in carries.
package social;

public class SocialLoginResult {
    public String uid;
    public String accessToken;
    public String userName;
}
