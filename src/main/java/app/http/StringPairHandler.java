package app.http;

/**
 * Receives a pair of strings, as HttpUtils.dispatchFirst / dispatchSecond hand them on.
 */
public interface StringPairHandler {

    public void handleFirst(String chu_string, String cheng_string);

    public void handleSecond(String chu_string, String cheng_string);
}
