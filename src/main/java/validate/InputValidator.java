package validate;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks what a user typed into the mail login and register forms.
 */
public class InputValidator {

    /**
     * An empty text is no address; otherwise it must have the form of a mail address, such as
     * "name@example.com".
     */
    public static boolean isMailAddress(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
