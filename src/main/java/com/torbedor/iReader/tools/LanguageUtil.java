/*
 * Keeps the app's chosen UI language as a short code in SPHelper under "APP_Language" and turns it
 * into a Locale for Android resources. saveLanguage writes the code, and applyLanguage reads it
 * and updates an activity's resource configuration, and optionally the application's.
 * getLanguageName and languageNameToCode convert between codes and native display names.
 * getCurrentLocaleCode and getSystemLanguageCode report the code in effect, deriving it from the
 * current activity's locale when the setting is "system". The static flag systemLocalePending
 * links consecutive applyLanguage calls.
 */
package com.torbedor.iReader.tools;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.Locale;

/**
 * 自动检测系统语言
 *
 */
public class LanguageUtil {

    /**
     * Codes are lower-case language-country pairs compared with equals; SYSTEM means follow the
     * device locale.
     */
    public static final String SYSTEM = "system";
    public static final String ZH_CN = "zh-cn";
    public static final String ZH_TW = "zh-tw";
    public static final String EN_US = "en-us";
    public static final String KO_KR = "ko-kr";
    public static final String MS_MY = "ms-my"; // 马来西亚语
    public static final String HI_IN = "hi-in";
    public static final String TH_TH = "th-th";
    public static final String AR_SA = "ar-sa";
    public static final String IN_ID = "in-id"; // 印尼语
    /**
     * Uses "jp" rather than the ISO code "ja"; getCurrentLocaleCode rewrites "ja" to "jp" so
     * derived codes compare equal to this constant.
     */
    public static final String JP_JP = "jp-jp";
    public static final String VI_VN = "vi-vn"; // 越南
    public static final String ES_ES = "es-es"; // 西班牙
    public static final String FR_FR = "fr-fr"; // 法语
    public static final String RU_RU = "ru-ru"; // 俄语
    public static final String TL_PH = "tl-ph"; // 菲律宾语（他加禄语）

    /**
     * These display names double as switch labels in languageNameToCode, so each must stay unique
     * and exactly equal to what getLanguageName returns.
     */
    public static final String NAME_ZH_CN = "简体中文";
    public static final String NAME_ZH_TW = "繁體中文";
    public static final String NAME_EN_US = "English";
    public static final String NAME_KO_KR = "한국어";
    public static final String NAME_MS_MY = "Melayu";
    public static final String NAME_HI_IN = "हिन्दी";
    public static final String NAME_TH_TH = "ไทย";
    public static final String NAME_AR_SA = "العربية";
    public static final String NAME_IN_ID = "Indonesia";
    public static final String NAME_JA_JP = "日本語";
    public static final String LANG_VIETNAMESE = "tiếng việt"; 
    public static final String LANG_SPANISH = "Español"; // 西班牙
    public static final String LANG_FRENCH = "Français"; // 法语
    public static final String LANG_RUSSIAN = "P\u0443\u0441\u0441\u043a\u0438\u0439";// 俄语
    public static final String LANG_TAGALOG = "Tagalog"; 
    /**
     * 应用设置语言
     *
     * @param activity 当前 Activity
     */
    public static void applyLanguage(Activity activity) {
        // Updates only the activity's resources, not the application context.
        applyLanguage(activity, false);
    }

    /**
     * 应用设置语言
     *
     * @param activity 当前 Activity
     * @param isApplyCurrentApp 是否同时更新应用全局的语言配置
     */
    public static void applyLanguage(Activity activity, boolean isApplyCurrentApp) {
        // Nothing saved reads back as "", and then the configuration is left untouched, so the
        // device default stays in place.
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language))
            return;

        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = null;
        // Any concrete saved language arms the flag. The next time this method applies SYSTEM on
        // Android N or later, it takes the second entry of the default LocaleList instead of the
        // display default, then disarms the flag.
        if (!SYSTEM.equals(language) && !TextUtils.isEmpty(language)) {
            systemLocalePending = true;
        }
        if (ZH_CN.equals(language)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (ZH_TW.equals(language)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (SYSTEM.equals(language) || TextUtils.isEmpty(language)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (systemLocalePending) {
                    LocaleList localeList = LocaleList.getDefault();
                    // 从位置1开始取
                    locale = localeList.size() > 1 ?localeList.get(1) : Locale.getDefault(Locale.Category.DISPLAY);
                    systemLocalePending = false;
                } else {
                    locale = Locale.getDefault(Locale.Category.DISPLAY);
                }
            } else {
                // LocaleList exists only from Android N, so older releases use the plain default
                // Locale.
                locale = Locale.getDefault();
            }
        } else if (KO_KR.equals(language)) {
            locale = new Locale("ko", "KR");
        } else if (MS_MY.equals(language)) {
            locale = new Locale("ms", "MY");
        } else if (HI_IN.equals(language)) {
            locale = new Locale("hi", "IN");
        } else if (TH_TH.equals(language)) {
            locale = new Locale("th", "TH");
        } else if (AR_SA.equals(language)) {
            locale = new Locale("ar", "SA");
        } else if (IN_ID.equals(language)) {
            locale = new Locale("in", "ID");
        } else if (JP_JP.equals(language)) {
            locale = new Locale("ja", "JP");
        } else if (VI_VN.equals(language)) {
            locale = new Locale("vi", "VN");
        } else if (ES_ES.equals(language)) {
            locale = new Locale("es", "ES");
        } else if (FR_FR.equals(language)) {
            locale = new Locale("fr", "FR");
        } else if (RU_RU.equals(language)) {
            locale = new Locale("ru", "RU");
        } else if (TL_PH.equals(language)) {
            locale = new Locale("tl", "PH");
        } else {
            // Unknown codes, and EN_US itself, fall through to Locale.ENGLISH, which has no
            // country; for example "en-us" yields language "en" with an empty country.
            locale = Locale.ENGLISH;
        }
        // setLocale exists from API 17; older releases only expose the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        // Also pushes the configuration to the application context's resources, so code reading
        // resources through it sees the same language. Any exception there is only printed, and
        // the activity update below still runs.
        if (isApplyCurrentApp) {//应用当前app语言
            try {
                APP.getAppContext().getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Empty or SYSTEM gives the localized "from system" label, and each listed code gives its
     * native name. Anything else, including EN_US, gives "English".
     */
    public static String getLanguageName() {
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language))
            return APP.getString(R.string.language_from_system);

        if (SYSTEM.equals(language)) {
            return APP.getString(R.string.language_from_system);
        } else if (ZH_CN.equals(language)) {
            return NAME_ZH_CN;
        } else if (ZH_TW.equals(language)) {
            return NAME_ZH_TW;
        } else if (KO_KR.equals(language)) {
            return NAME_KO_KR;
        } else if (MS_MY.equals(language)) {
            return NAME_MS_MY;
        } else if (HI_IN.equals(language)) {
            return NAME_HI_IN;
        } else if (TH_TH.equals(language)) {
            return NAME_TH_TH;
        } else if (AR_SA.equals(language)) {
            return NAME_AR_SA;
        } else if (IN_ID.equals(language)) {
            return NAME_IN_ID;
        } else if (JP_JP.equals(language)) {
            return NAME_JA_JP;
        } else if (VI_VN.equals(language)) {
            return LANG_VIETNAMESE;
        } else if (ES_ES.equals(language)) {
            return LANG_SPANISH;
        } else if (FR_FR.equals(language)) {
            return LANG_FRENCH;
        } else if (RU_RU.equals(language)) {
            return LANG_RUSSIAN;
        } else if (TL_PH.equals(language)) {
            return LANG_TAGALOG;
        }

        return NAME_EN_US;
    }

    /**
     * Returns "" when nothing is saved, unlike getCurrentLocaleCode, which reads with a SYSTEM
     * default.
     */
    public static String getSavedLanguage() {
        return readSavedLanguage("");
    }

    private static String readSavedLanguage(String defaultValue) {
        return SPHelper.getInstance().getString("APP_Language", defaultValue);
    }

    /**
     * 保存设置好的语言
     *
     * @param language 语言码
     */
    public static void saveLanguage(String language) {
        // Stores the code as given without checking it; the locale only changes when applyLanguage
        // next runs.
        SPHelper.getInstance().setString("APP_Language", language);
    }

    /*
     * 获取系统语言。
     */
    public static String getSystemLanguageCode() {
        // When a concrete language is saved this is that code; otherwise it is built from the
        // current activity's locale, for example "zh-tw".
        String language = getCurrentLocaleCode();
        if (language == null) return EN_US;

        // Suffix checks run before the exact matches, so "zh-cn" gives ZH_CN and both "zh-hk" and
        // "zh-tw" give ZH_TW; any other code ending in "cn" also gives ZH_CN.
        if (language.endsWith("cn"))
            return ZH_CN;
        if (language.endsWith("hk") || language.endsWith("tw"))
            return ZH_TW;

        if (EN_US.equals(language))
            return EN_US;
        if (ZH_CN.equals(language))
            return ZH_CN;
        if (ZH_TW.equals(language))
            return ZH_TW;
        if (KO_KR.equals(language))
            return KO_KR;
        if (MS_MY.equals(language))
            return MS_MY;
        if (HI_IN.equals(language))
            return HI_IN;
        if (TH_TH.equals(language))
            return TH_TH;
        if (AR_SA.equals(language))
            return AR_SA;
        if (IN_ID.equals(language))
            return IN_ID;
        if (JP_JP.equals(language))
            return JP_JP;
        if (VI_VN.equals(language))
            return VI_VN;
        if (ES_ES.equals(language))
            return ES_ES;
        if (FR_FR.equals(language))
            return FR_FR;
        if (RU_RU.equals(language))
            return RU_RU;
        if (TL_PH.equals(language))
            return TL_PH;
        // Unlisted codes, such as "de-de" or "en-" from a locale with no country, default to
        // EN_US.
        return EN_US;
    }

    public static String getCurrentLocaleCode() {
        // An unsaved setting is treated as SYSTEM here.
        String language = readSavedLanguage(SYSTEM);
        if (SYSTEM.equals(language)) {
            // Any Throwable, such as having no current activity, is swallowed, and "system" itself
            // is returned.
            try {
                Locale locale = APP.getCurrActivity().getResources().getConfiguration().locale;
                language = locale.getLanguage();
                // 日语的语言码统一使用 jp
                if ("ja".equals(language)) {
                    language ="jp";
                }
                // Lower-cased to match the constants; for example ja_JP becomes "jp-jp" and zh_TW
                // becomes "zh-tw".
                language = (language + "-" + locale.getCountry()).toLowerCase();
            } catch (Throwable e) {
            }
        }
        return language;
    }

    /**
     * 获取语言的语言码
     *
     * @param languageName 语言显示名称
     * @return 语言码
     */
    public static String languageNameToCode(String languageName) {
        // Empty and unrecognised names both map to SYSTEM, including the localized "from system"
        // label from getLanguageName. So feeding getLanguageName's output back in returns the
        // saved code for every listed language.
        if (TextUtils.isEmpty(languageName)) {
            return SYSTEM;
        }
        switch (languageName) {
            case NAME_ZH_CN:
                return ZH_CN;
            case NAME_ZH_TW:
                return ZH_TW;
            case NAME_KO_KR:
                return KO_KR;
            case NAME_MS_MY:
                return MS_MY;
            case NAME_HI_IN:
                return HI_IN;
            case NAME_TH_TH:
                return TH_TH;
            case NAME_AR_SA:
                return AR_SA;
            case NAME_IN_ID:
                return IN_ID;
            case NAME_JA_JP:
                return JP_JP;
            case NAME_EN_US:
                return EN_US;
            case LANG_VIETNAMESE:
                return VI_VN;
            case LANG_SPANISH:
                return ES_ES;
            case LANG_FRENCH:
                return FR_FR;
            case LANG_RUSSIAN:
                return RU_RU;
            case LANG_TAGALOG:
                return TL_PH;
            case SYSTEM:
                return SYSTEM;
            default:
                return SYSTEM;
        }
    }

    /**
     * Read and written only by applyLanguage and kept only in memory, so it starts false again in
     * each new process.
     */
    private static  boolean systemLocalePending = false;
}
