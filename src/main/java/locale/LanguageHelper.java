/*
 * Classifies the current configuration's locale as simplified Chinese, traditional Chinese or
 * other, using three integer constants.
 */
package locale;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.torbedor.iReader.app.APP;

import java.util.Locale;

public class LanguageHelper {
    public final static int LANGUAGE_SIMPLIFIED_CHINESE = 1;
    public final static int LANGUAGE_TRADITIONAL_CHINESE = 2;
    public final static int LANGUAGE_OTHER = 3;



    /**
     * Simplified Chinese is the default when the configuration is null, the locale list is empty
     * or no locale is found.
     */
    public static int getLanguageType() {
        Configuration config = APP.getResources().getConfiguration();
        if (config == null) {
            return LANGUAGE_SIMPLIFIED_CHINESE;
        }
        Locale locale = null;
        // From Android N the first entry of the locale list is used; earlier versions read the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = config.getLocales();
            if (localeList.size() > 0) {
                locale = localeList.get(0);
            }
        } else {
            locale = config.locale;
        }
        int type = LANGUAGE_SIMPLIFIED_CHINESE;
        if (null != locale) {
            if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
                String country = locale.getCountry();
                String script = locale.getScript();
                // Chinese counts as simplified only with the CN country and a script other than
                // Hant, so zh-TW, zh-Hant-CN and plain zh with no country all give traditional.
                if (Locale.SIMPLIFIED_CHINESE.getCountry().equalsIgnoreCase(country)
                    && !"Hant".equalsIgnoreCase(script)) {
                    type = LANGUAGE_SIMPLIFIED_CHINESE;
                } else {
                    type = LANGUAGE_TRADITIONAL_CHINESE;
                }
            } else {
                type = LANGUAGE_OTHER;
            }
        }
        return type;
    }

    /**
     * @return true unless the system language is simplified Chinese
     */
    public static boolean isNotSimplifiedChinese() {
        // Folds "other" into traditional, so any language but simplified Chinese returns true.
        int type = getLanguageType();
        if (type != LANGUAGE_SIMPLIFIED_CHINESE) {
            type = LANGUAGE_TRADITIONAL_CHINESE;
        }
        return type == LANGUAGE_TRADITIONAL_CHINESE;
    }

}
