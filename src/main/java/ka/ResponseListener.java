/*
 * Receives the fields of one response in a single call and declares named int codes, with
 * CODE_NONE as -1.
 */
package ka;

public interface ResponseListener {

    void onResponse(int type, int s, String msg, String ext, int code,
                    int contentLength, int status);

    int CODE_NONE = -1;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_16 = 16;
    int CODE_17 = 17;
    int CODE_18 = 18;
    int CODE_19 = 19;
}
