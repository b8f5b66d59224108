/*
 * Setter callbacks for reader settings: names with optional counts and flags, read modes, scales,
 * enabled states, layout type, resets, screen brightness, system bar and auto brightness switches,
 * a size and a story index.
 */
package readtheme;

public interface SettingCallback {
    void setName(String na);

    void setNameWithCount(String na, int count);

    void setNameWithCountFlag(String na, int count, boolean flag);

    void setReadMode(int readMode);

    void setReadingMode(int readingMode);

    void setReadName(String na);

    void setReadingName(String na);

    void setCount(int count);

    void setScale(float scaleValue);

    void setReadScale(float scaleValue);

    void setReadingScale(float scaleValue);

    void setEnabled(boolean enabled);

    void setReadEnabled(boolean enabled);

    void setReadingEnabled(boolean enabled);

    void setLayoutEnabled(boolean enabled);

    /**
     * Takes an int layout type, for which ReadLayout defines the codes 0, 1 and 3.
     */
    void setLayout(int layoutType);

    void resetSettings();

    void resetReading();

    /**
     * 设置屏幕亮度
     *
     */
    void brightnessTo(float brightness);

    void enableShowSysBar(boolean enable);

    void enableAutoBrightness(boolean enable);

    void sizeTo(int size);

    void setStoryIndex(int mode);

}
