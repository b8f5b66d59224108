/*
 * Holds mutable settings as public fields with plain getters and setters, none of which check or
 * copy their input. ConfigBuilder fills one instance, StatManager receives it on start, and Logger
 * reads its inverted flag.
 */
package config;

import android.content.Context;
import android.graphics.Rect;

import com.torbedor.read.R;
import java.util.List;

public class Config {

    /**
     * Values meant for type; setType accepts any int and does not restrict it to these two.
     */
    public static final int TYPE_PRIMARY = 1;

    public static final int TYPE_SECONDARY = 2;

    public Context context;

    public String title;

    public boolean beep;

    public boolean inverted;

    public Rect cropRect;

    public int type;

    public List<String> formats;

    public List<String> excludedFormats;

    public int count = 100;

    public long duration = 5000L;

    public boolean multiScan;

    /**
     * delay has no getter or setter, so it is read and changed only through the public field.
     */
    public long delay = 35L;

    /**
     * Starts as the R.id.unmark resource id and has no accessor.
     */
    public int defaultId = R.id.unmark;

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInverted() {
        return inverted;
    }

    public int getCount() {
        return count;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public int getType() {
        return type;
    }

    public void setBeep(boolean beep) {
        this.beep = beep;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isBeep() {
        return beep;
    }

    public boolean isMultiScan() {
        return multiScan;
    }

    public List<String> getExcludedFormats() {
        return excludedFormats;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<String> getFormats() {
        return formats;
    }

    public long getDuration() {
        return duration;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this Config.
     */
    public void setExcludedFormats(List<String> excludedFormats) {
        this.excludedFormats = excludedFormats;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMultiScan(boolean multiScan) {
        this.multiScan = multiScan;
    }

    public void setFormats(List<String> formats) {
        this.formats = formats;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
