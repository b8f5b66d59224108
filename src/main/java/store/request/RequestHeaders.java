/*
 * Holds the sign, client and timestamp values that RequestSigner builds and the services pass into
 * the X-ZY headers; toString prints all three under the label "RequestHeaderParam".
 */
package store.request;

public class RequestHeaders {
    public String sign;
    public String client;
    public String timestamp;

    @Override
    public String toString() {
        return "RequestHeaderParam{" +
                "sign='" + sign + '\'' +
                ", client='" + client + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
