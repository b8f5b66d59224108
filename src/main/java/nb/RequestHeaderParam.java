/*
 * Holds sign, client and timestamp header values as strings, and prints all three in toString.
 */
package nb;

public class RequestHeaderParam
{
    public String sign;

    public String client;

    public String timestamp;

    @Override
    public String toString()
    {
        return "RequestHeaderParam{" + "sign='" + sign + '\'' + ", client='" + client + '\'' + ", timestamp='" + timestamp + '\'' + '}';
    }
}
