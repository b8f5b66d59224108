package callback;

import androidx.annotation.Nullable;

/**
 * Result of an ad request: 0 default, 1 show, 2 show end, 3 fail, 4 not shown, 5 and 7 display
 * states; msg and errCode describe the result when there is one.
 */
public interface AdResultCallback {
    void onResult(int resultCode, @Nullable String resultMsg, @Nullable String msg);
}
