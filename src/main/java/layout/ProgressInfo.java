/*
 * Holds reading progress, a value, a title and a note, and formats progress as a percentage.
 * getInstance creates one object on its first call and returns that same object afterwards, unless
 * the public instance field is replaced.
 */
package layout;

import java.text.DecimalFormat;

import app.region.DecimalFormatUtil;

/**
 * 阅读进度信息类，负责存储和格式化进度相关信息
 * 提供一个共享实例
 */
public class ProgressInfo {
    public float progress;
    public float value;
    public String title;
    public String note;

    public String label;
    public DecimalFormat percentFormat;
    public static ProgressInfo instance;

    public ProgressInfo() {
        percentFormat = DecimalFormatUtil.create("0.00");
    }

    public static ProgressInfo getInstance() {
        if (instance == null) {
            instance = new ProgressInfo();
        }

        return instance;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public String getPercentText() {
        // Expects progress as a fraction, which is multiplied by 100 before formatting with the
        // "0.00" pattern and suffixed with "%". For example, 0.5 gives 50.00%.
        return percentFormat.format(progress * 100.0F) + "%";
    }

    public void setProgress(float f) {
        progress = f;
    }

    public float getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String str) {
        title = str;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String str) {
        note = str;
    }
}
