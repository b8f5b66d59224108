package bean;

import java.util.ArrayList;

/**
 * Result of a cloud sync task: onError with the failing event or server code, onSuccess with the
 * parsed book list, onResult with the parsed note lists.
 */
public interface OnCloudListener {

    void onError(int code);

    void onSuccess(ArrayList result);

    void onResult(ArrayList result);
}
