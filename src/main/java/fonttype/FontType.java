package fonttype;

import app.host.FontManager;

/**
 * 阅读字体的语言分组：由应用语言得到 FontManager 的分组代码，
 * 中文 0，俄文 3，韩文 4，泰文 5，越南文 6，西班牙文 7，其他语言用英文的 1
 */
public final class FontType {

    private FontType() {
    }

    public static int ofLanguage(String language) {
        if (language == null) {
            return FontManager.GROUP_LEGACY;
        }
        if (language.startsWith("zh-")) {
            return FontManager.GROUP_DEFAULT;
        } else if (language.startsWith("ru-")) {
            return FontManager.GROUP_RU;
        } else if (language.startsWith("ko-")) {
            return FontManager.GROUP_KO;
        } else if (language.startsWith("th-")) {
            return FontManager.GROUP_TH;
        } else if (language.startsWith("vi-")) {
            return FontManager.GROUP_VI;
        } else if (language.startsWith("es-")) {
            return FontManager.GROUP_ES;
        }
        return FontManager.GROUP_LEGACY;
    }
}
