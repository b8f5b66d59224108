/*
 * Base for dated records; formatDate gives an empty string when no date is set, otherwise
 * TaskUtil's formatting.
 */
package readdata;

import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;

public class TimedItem {

    public Date date;

    public TimedItem(Date date) {
        this.date = date;
    }

    public String formatDate() {
        if (date == null) {
            return "";
        }
        return TaskUtil.formatDate(date);
    }
}
