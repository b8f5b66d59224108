/*
 * Keeps the app's chosen display language and region, and applies the chosen language to Android
 * resources. Codes such as "ko-kr" are stored under "APP_Language" in SPHelper preferences, and
 * localizeName and toLanguageCode translate between those codes and the native-script NAME_
 * labels. applyLanguage turns a code into a Locale, records it in appLocale, and writes it into a
 * Resources configuration. It shares the localeOverridden flag between calls, so an explicit
 * language applied earlier changes how a later "system" choice is resolved. Several readers
 * (isEnglish, getSystemLocaleCode, getRegion) look at the host app context's configuration rather
 * than at the saved preference.
 */
package app.region;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.Locale;

import app.host.HostBridgeFacade;
import util.StringUtil;

public class LanguageUtil {
    /**
     * Stored value meaning "follow the device"; every LANG_ code is lower-case "language-country".
     */
    public static final String LANG_SYSTEM = "system";
    public static final String LANG_EN_US = "en-us"; // English
    /**
     * NAME_ constants are each language's label in its own script; localizeName and toLanguageCode
     * map them to and from the LANG_ codes.
     */
    public static final String NAME_HINDI = "हिन्दी";
    public static final String NAME_ENGLISH = "English";
    public static final String LANG_RU_RU = "ru-ru"; // Russian
    public static final String NAME_THAI = "ไทย";
    public static final String NAME_ARABIC = "العربية";
    public static final String LANG_ES_ES = "es-es"; // Spanish
    public static final String LANG_TL_PH = "tl-ph"; // Tagalog
    public static final String NAME_SPANISH = "Español";
    public static final String NAME_INDONESIAN = "Indonesia";
    public static final String NAME_JAPANESE = "日本語";
    public static final String LANG_FR_FR = "fr-fr"; // French
    /**
     * toLanguageCode maps this label, and the traditional one, back to LANG_SYSTEM rather than to
     * a Chinese code.
     */
    public static final String NAME_CHINESE_SIMPLIFIED = "简体中文";
    /**
     * applyLanguage turns this code into a Locale with language "in".
     */
    public static final String LANG_IN_ID = "in-id"; // Indonesian
    public static final String LANG_PT_BR = "pt-br"; // Portuguese (Brazil)
    public static final String NAME_CHINESE_TRADITIONAL = "繁體中文";
    public static final String LANG_TH_TH = "th-th"; // Thai
    public static final String LANG_MS_MY = "ms-my"; // Malay
    public static final String LANG_HI_IN = "hi-in"; // Hindi
    public static final String LANG_ZH_TW = "zh-tw"; // Chinese Traditional
    public static final String LANG_ZH_CN = "zh-cn"; // Chinese Simplified
    /**
     * applyLanguage turns this code into a Locale with language "ja", so code and Locale language
     * differ here.
     */
    public static final String LANG_JP_JP = "jp-jp"; // Japanese
    public static final String LANG_VI_VN = "vi-vn"; // Vietnamese
    public static final String NAME_VIETNAMESE = "tiếng việt";
    public static final String LANG_AR_SA = "ar-sa"; // Arabic
    public static final String LANG_KO_KR = "ko-kr"; // Korean
    public static final String NAME_FRENCH = "Français";
    public static final String NAME_KOREAN = "한국어";
    public static final String NAME_RUSSIAN = "P\u0443\u0441\u0441\u043a\u0438\u0439";
    public static final String NAME_MALAY = "Melayu";
    public static final String NAME_TAGALOG = "Tagalog";

    /**
     * Locale most recently chosen by applyLanguage; it stays English until that runs.
     */
    public static Locale appLocale = Locale.ENGLISH;

    /**
     * Returns the caller's name unchanged when no language is saved, when "system" is saved, or
     * when a Chinese code is saved. Otherwise it ignores the argument and returns the saved
     * language's own label. For example, a saved "ko-kr" gives "한국어" whatever name is passed in,
     * and an unrecognised code gives "English".
     */
    public static String localizeName(String name) {
        String lang = getSavedLanguage();

        if (TextUtils.isEmpty(lang)) {
            return name;
        }

        if (LANG_SYSTEM.equals(lang)) {
            return name;
        }

        if (LANG_ZH_CN.equals(lang)) {
            return name;
        }

        if (LANG_ZH_TW.equals(lang)) {
            return name;
        }

        if (LANG_KO_KR.equals(lang)) {
            return NAME_KOREAN;
        }

        if (LANG_MS_MY.equals(lang)) {
            return NAME_MALAY;
        }

        if (LANG_HI_IN.equals(lang)) {
            return NAME_HINDI;
        }

        if (LANG_TH_TH.equals(lang)) {
            return NAME_THAI;
        }

        if (LANG_AR_SA.equals(lang)) {
            return NAME_ARABIC;
        }

        if (LANG_IN_ID.equals(lang)) {
            return NAME_INDONESIAN;
        }

        if (LANG_JP_JP.equals(lang)) {
            return NAME_JAPANESE;
        }


        if (LANG_VI_VN.equals(lang)) {
            return NAME_VIETNAMESE;
        }

        if (LANG_ES_ES.equals(lang)) {
            return NAME_SPANISH;
        }
        if (LANG_FR_FR.equals(lang)) {
            return NAME_FRENCH;
        }

        if (LANG_RU_RU.equals(lang)) {
            return NAME_RUSSIAN;
        }
        if (LANG_TL_PH.equals(lang)) {
            return NAME_TAGALOG;
        }

        return NAME_ENGLISH;
    }

    /**
     * Reverse of localizeName: turns a language label into its stored code. Empty, Chinese or
     * unknown labels all yield LANG_SYSTEM. No label here yields zh-cn, zh-tw or pt-br.
     */
    public static String toLanguageCode(String name) {
        if (TextUtils.isEmpty(name)) {
            return LANG_SYSTEM;
        }
        switch (name) {
            case NAME_ENGLISH:
                return LANG_EN_US;
            case NAME_CHINESE_SIMPLIFIED:
            case NAME_CHINESE_TRADITIONAL:
                return LANG_SYSTEM;
            case NAME_KOREAN:
                return LANG_KO_KR;
            case NAME_MALAY:
                return LANG_MS_MY;
            case NAME_HINDI:
                return LANG_HI_IN;
            case NAME_THAI:
                return LANG_TH_TH;
            case NAME_ARABIC:
                return LANG_AR_SA;
            case NAME_INDONESIAN:
                return LANG_IN_ID;
            case NAME_JAPANESE:
                return LANG_JP_JP;
            case NAME_VIETNAMESE:
                return LANG_VI_VN;
            case NAME_SPANISH:
                return LANG_ES_ES;
            case NAME_FRENCH:
                return LANG_FR_FR;
            case NAME_RUSSIAN:
                return LANG_RU_RU;
            case NAME_TAGALOG:
                return LANG_TL_PH;
        }
        return LANG_SYSTEM;
    }

    /**
     * Unlike getSavedLanguage(), this defaults to LANG_SYSTEM, so an unsaved preference resolves
     * to the device locale. Saved codes come back lower-case ("ko-kr"), while device ones keep
     * Locale's case ("en-US").
     */
    public static String getLanguageTag() {
        String lang = getSavedLanguage(LANG_SYSTEM);
        if (LANG_SYSTEM.equals(lang)) {
            return getSystemLocaleCode();
        }
        return lang;
    }

    /**
     * On API 24+ the first entry of the configured LocaleList is used, otherwise the deprecated
     * single locale field. A locale with no country, such as plain French, gives "fr-none".
     */
    public static String getSystemLocaleCode() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().locale;
        }
        String country = locale.getCountry();
        if (StringUtil.isNullString(country)) {
            country = "none";
        }
        return locale.getLanguage() + "-" + country;
    }

    public static void saveRegion(String region) {
        SPHelper.getInstance().setString("APP_region", region);
    }

    /**
     * A saved region is returned as stored. Only the fallback to the device country is
     * upper-cased, and a country-less locale yields "none".
     */
    public static String getRegion() {
        String region = SPHelper.getInstance().getString("APP_region", null);
        if (TextUtils.isEmpty(region)) {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().locale;
            }
            String regionCode = locale.getCountry();
            if (TextUtils.isEmpty(regionCode)) {
                region = "none";
            } else {
                region = regionCode.toUpperCase();
            }
        }
        return region;
    }

    public static void applyDefaultLanguage(Activity ctx) {
        applyDefaultLanguage(ctx, false);
    }

    /**
     * Passing an empty code makes applyLanguage read the saved language instead.
     */
    public static void applyDefaultLanguage(Activity ctx, boolean isSaveConf) {
        applyLanguage(ctx, isSaveConf, "");
    }

    public static void applyLanguage(Activity ctx, String lang) {
        applyLanguage(ctx, false, lang);
    }

    /**
     * Set when an explicit, non-system code is applied. It is read and cleared the next time
     * "system" is applied on API 24+.
     */
    public static boolean localeOverridden = false;

    /**
     * Builds a Locale from the given code, or from the saved one when the given code is null or
     * empty. It stores the Locale in appLocale and writes it into the configuration of ctx's
     * resources, or of the host context's resources when ctx is null.
     */
    public static void applyLanguage(Activity ctx, boolean isSaveConf, String newAppLangCode) {
        if (StringUtil.isNullString(newAppLangCode)) {
            newAppLangCode = getSavedLanguage();
        }

        // Nothing is saved and nothing was passed in, so the current configuration is left
        // untouched.
        if (TextUtils.isEmpty(newAppLangCode)) return;

        Resources res;
        if (ctx == null) {
            res = HostBridgeFacade.getContext().getResources();
        } else {
            res = ctx.getResources();
        }

        Configuration config = res.getConfiguration();
        Locale locale = Locale.ENGLISH;
        if (!LANG_SYSTEM.equals(newAppLangCode) && !TextUtils.isEmpty(newAppLangCode)) {
            localeOverridden = true;
        }

        if (LANG_SYSTEM.equals(newAppLangCode) || TextUtils.isEmpty(newAppLangCode)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // After an explicit language was applied, this takes the second entry of the
                // adjusted default list when there is one. With [ko-KR, en-US] it picks en-US;
                // with a single entry it falls back to the display default. The flag is then
                // cleared, so a second "system" call uses the display default directly.
                if (localeOverridden) {
                    LocaleList locales = LocaleList.getAdjustedDefault();
                    if (locales.size() > 1) {
                        locale = locales.get(1);
                    } else {
                        locale = Locale.getDefault(Locale.Category.DISPLAY);
                    }
                    localeOverridden = false;
                } else {
                    locale = Locale.getDefault(Locale.Category.DISPLAY);
                }
            } else {
                locale = Locale.getDefault();
            }
            // en-US->en EN-US->en
            if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
                locale = Locale.ENGLISH;
            }
        } else {
            if (LANG_KO_KR.equals(newAppLangCode)) {
                locale = new Locale("ko", "KR");
            } else if (LANG_MS_MY.equals(newAppLangCode)) {
                locale = new Locale("ms", "MY");
            } else if (LANG_HI_IN.equals(newAppLangCode)) {
                locale = new Locale("hi", "IN");
            } else if (LANG_TH_TH.equals(newAppLangCode)) {
                locale = new Locale("th", "TH");
            } else if (LANG_AR_SA.equals(newAppLangCode)) {
                locale = new Locale("ar", "SA");
            } else if (LANG_IN_ID.equals(newAppLangCode)) {
                locale = new Locale("in", "ID");
            } else if (LANG_JP_JP.equals(newAppLangCode)) {
                locale = new Locale("ja", "JP");
            } else if (LANG_VI_VN.equals(newAppLangCode)) {
                locale = new Locale("vi", "VN");
            } else if (LANG_ES_ES.equals(newAppLangCode)) {
                locale = new Locale("es", "ES");
            } else if (LANG_FR_FR.equals(newAppLangCode)) {
                locale = new Locale("fr", "FR");
            } else if (LANG_RU_RU.equals(newAppLangCode)) {
                locale = new Locale("ru", "RU");
            } else if (LANG_TL_PH.equals(newAppLangCode)) {
                locale = new Locale("tl", "PH");
            }
        }

        // Recorded before the configuration is touched, so appLocale holds the new Locale even if
        // updating the resources fails.
        appLocale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        // The same configuration object is also pushed into the host context's resources. A
        // failure there is only printed, so the update of res below still happens.
        if (isSaveConf) {
            try {
                HostBridgeFacade.getContext().getResources().updateConfiguration(config, res.getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Defaults to "", so callers can tell "never saved" apart from an explicit LANG_SYSTEM.
     */
    public static String getSavedLanguage() {
        return getSavedLanguage("");
    }

    public static String getSavedLanguage(String def) {
        return SPHelper.getInstance().getString("APP_Language", def);
    }

    public static void saveLanguage(String lang) {
        SPHelper.getInstance().setString("APP_Language", lang);
    }

    /**
     * Keeps es-es, vi-vn, ko-kr, in-id and th-th as they are; any other code, including null,
     * becomes en-us.
     */
    public static String filterAppLanguage(String lang) {
        LOG.E("filterAppLanguage", lang);
        if (LANG_ES_ES.equals(lang)) {
            return LANG_ES_ES;
        }
        if (LANG_VI_VN.equals(lang)) {
            return LANG_VI_VN;
        }
        if (LANG_KO_KR.equals(lang)) {
            return LANG_KO_KR;
        }
        if (LANG_IN_ID.equals(lang)) {
            return LANG_IN_ID;
        }
        if (LANG_TH_TH.equals(lang)) {
            return LANG_TH_TH;
        }
        return LANG_EN_US;
    }

    /**
     * Like filterAppLanguage but takes a bare language, compared ignoring case: "VI" gives vi-vn.
     * Only "in" maps to in-id; "id" and all other values give en-us.
     */
    public static String mapLanguageCode(String lang) {
        LOG.E("filterAppLanguage", lang);
        if ("es".equalsIgnoreCase(lang)) {
            return LANG_ES_ES;
        }
        if ("vi".equalsIgnoreCase(lang)) {
            return LANG_VI_VN;
        }
        if ("ko".equalsIgnoreCase(lang)) {
            return LANG_KO_KR;
        }
        if ("in".equalsIgnoreCase(lang)) {
            return LANG_IN_ID;
        }
        if ("th".equalsIgnoreCase(lang)) {
            return LANG_TH_TH;
        }
        return LANG_EN_US;
    }

    /**
     * Checks the first configured locale of the host app context, so the result follows that
     * context's configuration, not the saved preference.
     */
    public static boolean isEnglish() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().locale;
        }
        final String currentLanguageCode = locale.getLanguage();
        return Locale.ENGLISH.getLanguage().equals(currentLanguageCode);
    }

    public static boolean isThai() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().locale;
        }
        final String currentLanguageCode = locale.getLanguage();
        return "th".equals(currentLanguageCode);
    }

    public static boolean isRussian() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = HostBridgeFacade.getAppContext().getResources().getConfiguration().locale;
        }
        final String currentLanguageCode = locale.getLanguage();
        return "ru".equals(currentLanguageCode);
    }

    /**
     * Picks by APP's region checks in a fixed order, with traditional Chinese tested first.
     * Whichever check matches first wins, and the default is en-us, so the result is never null or
     * LANG_SYSTEM.
     */
    public static String getAppLanguageCode() {
        String lang = LANG_EN_US;
        if (APP.isTraditionalChinese()) {
            lang = LANG_ZH_TW;
        } else if (APP.isESRegion()) {
            lang = LANG_ES_ES;
        } else if (APP.isPTRegion()) {
            lang = LANG_PT_BR;
        }
        return lang;
    }

    /**
     * Passes known codes through and turns everything else into en-us. Of getAppLanguageCode's
     * four possible results, zh-tw has no case and so becomes en-us.
     */
    public static String getCurrentLanguageCode() {
        String lang = getAppLanguageCode();
        if (lang == null) {
            return LANG_EN_US;
        }
        switch (lang) {
            case LANG_EN_US:
                return LANG_EN_US;
            case LANG_KO_KR:
                return LANG_KO_KR;
            case LANG_MS_MY:
                return LANG_MS_MY;
            case LANG_HI_IN:
                return LANG_HI_IN;
            case LANG_TH_TH:
                return LANG_TH_TH;
            case LANG_AR_SA:
                return LANG_AR_SA;
            case LANG_IN_ID:
                return LANG_IN_ID;
            case LANG_JP_JP:
                return LANG_JP_JP;
            case LANG_VI_VN:
                return LANG_VI_VN;
            case LANG_ES_ES:
                return LANG_ES_ES;
            case LANG_FR_FR:
                return LANG_FR_FR;
            case LANG_RU_RU:
                return LANG_RU_RU;
            case LANG_PT_BR:
                return LANG_PT_BR;
        }
        return LANG_EN_US;
    }

    /**
     * Re-applies the app language only when the activity's current locale does not already match
     * it.
     */
    public static void refreshLanguage(@NonNull Activity activity) {
        String newLang = getAppLanguageCode();
        if (StringUtil.isNullString(newLang) || LANG_SYSTEM.equalsIgnoreCase(newLang)) {
            return;
        }
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        final String lang = locale.getLanguage();
        // This is a prefix test on the bare language: locale "es" with "es-es" returns early, and
        // so does "zh" with "zh-tw". An empty locale language matches any code, so nothing is
        // applied then either.
        if (newLang.startsWith(lang)) {
            return;
        }

        applyLanguage(activity, newLang);
    }

    /**
     * The language in effect, as getLanguageTag gives it: the saved code, or the device's.
     */
    public static String getLanguage() {
        return getLanguageTag();
    }

    /**
     * Whether the language in effect (getLanguage) changes a count's unit word with the count, as
     * English "1 day" / "2 days" does. Chinese, Japanese, Korean, Thai, Vietnamese, Indonesian and
     * Malay use one form for every count.
     */
    public static boolean isPluralLanguage() {
        // Lower-cased with the root locale so the comparison does not depend on the device
        // language. The part after the first dash is then cut off, so "ko-kr" and "en-US" become
        // "ko" and "en".
        String language = getLanguage().toLowerCase(Locale.ROOT);
        int dash = language.indexOf('-');
        if (dash >= 0) {
            language = language.substring(0, dash);
        }
        switch (language) {
            case "zh":
            case "ja":
            // "jp" is listed because the stored Japanese code is "jp-jp", not the "ja" that Locale
            // uses. Likewise both "in" and "id" are listed for Indonesian.
            case "jp":
            case "ko":
            case "th":
            case "vi":
            case "in":
            case "id":
            case "ms":
                return false;
            default:
                return true;
        }
    }

    /**
     * The device's locale, "language-country" as getSystemLocaleCode builds it, whatever language
     * the app shows.
     */
    public static String getLocale() {
        return getSystemLocaleCode();
    }
}
