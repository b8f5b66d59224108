package avatar;

/**
 * How the avatar edit screen (ActivityUploadIconEdit) was opened, set by whoever opens it before
 * starting it. sourceType 0 is the normal flow (the retake button opens the camera); 1 closes the
 * screen on retake with no camera; 2 closes it with RESULT_OK and "isClickRetry" so the opener
 * retakes. callback, when set, is told when the screen opens.
 */
public class IconEditConfig {

    public interface Callback {
        void onOpen();
    }

    public static int sourceType;

    public static Callback callback;
}
