package config;

/**
 * The reading-settings changes the reader applies to its render config and layout core.
 */
public interface IConfigChanger {

    void increaseFontSize();

    void decreaseFontSize();

    void sizeTo(int fontsize);

    void setHorizontalPadding(int value);

    void setLineSpace(float adjustment);

    void changeFont(String path, int type);

    void setBgImage(String path);

    void setBgColor(int color);

    void setUseBgImage(boolean use);

    void setVerticalPadding(int padding);

    void setSectSpace(float adjustment);

    void setIndentChar(float value);

    void enableReadMode(boolean use);

    void theme(String theme);

    void setFontColor(int color);

    void setPageShell(int value);

    void changeLayout(String layout, int interval, boolean isPageAdapt);

    void changeLanguage(boolean english);

    void changeStyle(String value);

    void enableShadow(boolean shadow);

    void enableAutoBrightness(boolean autoBrightness);

    void brightnessTo(float value);

    void enableShowSysBar(boolean show);
}
