/*
 * Classifies the locale in the app resources' configuration as one of three constants. Matching
 * uses exact Locale equality, so zh_CN gives 1, zh_TW gives 2, and zh_HK or a bare zh gives 3.
 */
package app.locale;

import android.content.res.Configuration;

import com.torbedor.iReader.app.APP;

import java.util.Locale;

/** Utility for retrieving the current device language type. */
public class LanguageUtil {

    public final static int LANG_SIMPLIFIED_CHINESE = 1;
    public final static int LANG_TRADITIONAL_CHINESE = 2;
    public final static int LANG_OTHER = 3;

    /** Returns the current language: 1=Simplified Chinese, 2=Traditional Chinese, 3=Other. */
    public static int getLanguageType() {
        int language = LANG_OTHER;
        Configuration config = APP.getResources().getConfiguration();
        if(config.locale.equals(Locale.SIMPLIFIED_CHINESE)){
            language = LANG_SIMPLIFIED_CHINESE;
        } else if(config.locale.equals(Locale.TRADITIONAL_CHINESE) || config.locale.equals(Locale.TAIWAN)){
            language = LANG_TRADITIONAL_CHINESE;
        } else {
            language = LANG_OTHER;
        }
        return language;
    }

    /**
     * Returns true only when getLanguageType gives 2. Every other locale returns false.
     */
    public static boolean isTraditionalChinese() {
        int language = getLanguageType();
        if(language == LANG_OTHER){
            language = LANG_SIMPLIFIED_CHINESE;
        }
        return language == LANG_TRADITIONAL_CHINESE;
    }
}
